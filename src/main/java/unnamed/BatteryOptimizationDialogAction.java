/*
 * Handles a button press on a MaterialDialog shown from MainActivity, with the action picked by a
 * mode number. Both modes first dismiss the captured dialog. Mode 0 then opens the troubleshooting
 * screen, and mode 1 opens the system battery-optimization settings. The dialog and the activity
 * are stored as plain Objects and cast when the press arrives, so the constructor must receive a
 * MaterialDialog and a MainActivity.
 */
package unnamed;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Build;
import android.util.Log;

import androidx.appcompat.app.AppCompatActivity;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.app.features.common.troubleshoot.TroubleshootActivity;
import net.zalrenor.app.features.prisatra.main.MainActivity;

public final class BatteryOptimizationDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    public final Object activity;
    public final Object dialog;
    public final int mode;

    @Override // kotlin.jvm.functions.Function1
    public final Unit invoke(MaterialDialog it) {
        // The dialog passed in as the argument is only null-checked; the dismiss below acts on the
        // dialog captured at construction.
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                Intrinsics.checkNotNullParameter(it, "it");
                ((MaterialDialog) this.dialog).dismiss();
                // The settings action is launched only on API 23 or newer; on older releases the
                // press just dismisses the dialog.
                if (Build.VERSION.SDK_INT >= 23) {
                    Intent intent = new Intent("android.settings.IGNORE_BATTERY_OPTIMIZATION_SETTINGS");
                    // If no activity on the device handles that action, ActivityNotFoundException
                    // is logged and swallowed, so the press still returns normally.
                    try {
                        ((MainActivity) this.activity).startActivity(intent);
                    } catch (ActivityNotFoundException unused) {
                        Log.e("MindfulnessChime", "Cannot find Play Store app on this device!");
                    }
                }
                return Unit.INSTANCE;
            }
            // Any mode other than 0 or 1 throws a NullPointerException here.
            throw null;
        }
        Intrinsics.checkNotNullParameter(it, "it");
        ((MaterialDialog) this.dialog).dismiss();
        // The screen is started from whatever activity the navigator's reference yields at press
        // time, not from the captured MainActivity. If that reference is null, nothing is
        // launched.
        Activity currentActivity = ((MainActivity) this.activity).getNavigator().activityRef.get();
        if (currentActivity != null) {
            currentActivity.startActivity(new Intent(currentActivity, TroubleshootActivity.class));
        }
        return Unit.INSTANCE;
    }

    /**
     * The arguments come in the order mode, dialog, activity. super(1) declares that this function
     * object takes one argument.
     */
    public BatteryOptimizationDialogAction(int i, Object obj, Object obj2) {
        super(1);
        this.mode = i;
        this.dialog = obj;
        this.activity = obj2;
    }
}
