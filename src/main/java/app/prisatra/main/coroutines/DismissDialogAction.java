/*
 * One-argument Kotlin function that ignores its argument, dismisses the captured dialog and
 * returns Unit.INSTANCE, as a Unit-returning Kotlin function must.
 */
package app.prisatra.main.coroutines;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class DismissDialogAction extends Lambda implements Function1 {
    public final MaterialDialog dialog;

    @Override
    public Object invoke(Object o) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(MaterialDialog dialog) {
        super(1);
        this.dialog = dialog;
    }
}
