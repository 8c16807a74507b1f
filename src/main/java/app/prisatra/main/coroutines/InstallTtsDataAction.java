/*
 * Closes a dialog and asks the package set on the intent to open its text-to-speech data install
 * screen, logging instead of crashing when nothing handles it.
 */
package app.prisatra.main.coroutines;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.app.features.prisatra.main.MainActivity;

public final class InstallTtsDataAction extends Lambda implements Function1 {
    public final MaterialDialog dialog;
    public final MainActivity activity;

    @Override
    public Object invoke(Object o) {
        this.dialog.dismiss();
        MainActivity activity = this.activity;
        Intent intent = new Intent("android.speech.tts.engine.INSTALL_TTS_DATA");
        // The new-task flag lets the install screen start in its own task. setPackage limits
        // resolution to that one package, so a missing package or action makes startActivity throw
        // ActivityNotFoundException, which is caught below.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.setPackage("com.google.android.tts");
        try {
            Log.v("VR", "Installing voice data: " + intent.toUri(0));
            activity.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e("VR", "Failed to install TTS data, no activity found for " + intent + ")");
        }
        return Unit.INSTANCE;
    }

    public InstallTtsDataAction(MaterialDialog dialog, MainActivity activity) {
        super(1);
        this.dialog = dialog;
        this.activity = activity;
    }
}
