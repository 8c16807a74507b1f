/*
 * Wraps a dialog dismissal as a one-argument Kotlin function, so it can be passed wherever a
 * Function1 callback is expected.
 */
package app.features.prisatra.schedule.add.support;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Dismiss the dialog. */
public final class CloseDialogAction extends Lambda implements Function1 {
    public final MaterialDialog dialog;

    /**
     * The argument is ignored, and Unit.INSTANCE is returned because a Unit-returning Kotlin
     * function still needs an object when called from Java.
     */
    @Override
    public Object invoke(Object o) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public CloseDialogAction(MaterialDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
