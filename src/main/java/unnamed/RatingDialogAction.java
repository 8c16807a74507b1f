package unnamed;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.base2.BaseAdActivity;
import app.base2.DismissDialogAction;
import app.base2.SendEmailAction;

import net.zalrenor.prisatra.R;

/**
 * Answers of the rating prompt. Mode 0 (yes): opens the app's store page for a rating and turns the
 * prompt off for good (-1 as "last_ask_time"). Mode 1 (no): offers to send feedback by e-mail and
 * waits a full interval before asking again.
 */
public final class RatingDialogAction extends Lambda<Unit> implements Function1<MaterialDialog, Unit> {
    /**
     * Only 0 takes the "yes" path; any other value is handled as "no".
     */
    public final int mode;
    public final BaseAdActivity activity;

    @Override
    public Unit invoke(MaterialDialog it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Dismissed in both branches, so the prompt is gone before the store page or the feedback
        // dialog appears.
        it.dismiss();
        if (mode == 0) {
            // Written before the store page is started, so the prompt stays off even when no store
            // app handles the intent.
            activity.setLastAskTime(-1L);
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
            // Without an app for the market scheme this throws ActivityNotFoundException, which is
            // only logged.
            try {
                activity.startActivity(intent);
            } catch (ActivityNotFoundException unused) {
                Log.e("MindfulnessChime", "Cannot find Play Store app on this device!");
            }
            return Unit.INSTANCE;
        }
        // Restarts the interval from now, so "no" delays the next prompt by a full interval.
        activity.setLastAskTime(System.currentTimeMillis());
        MaterialDialog feedbackDialog = new MaterialDialog(activity, MaterialDialog.getDEFAULT_BEHAVIOR());
        feedbackDialog.title(R.string.email_subject, null);
        feedbackDialog.message(R.string.rating_2, null, null);
        feedbackDialog.positiveButton(R.string.yes, null, new SendEmailAction(activity));
        feedbackDialog.negativeButton(R.string.no, null, DismissDialogAction.INSTANCE);
        feedbackDialog.show();
        return Unit.INSTANCE;
    }

    public RatingDialogAction(int mode, BaseAdActivity activity) {
        super(1);
        this.mode = mode;
        this.activity = activity;
    }
}
