package app.prisatra.main.coroutines;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Dialog button action that only dismisses the dialog.
 */
public final class DismissDialogAction extends Lambda implements Function1 {
    public final d.a.a.e dialog;

    @Override
    public Object invoke(Object o) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public DismissDialogAction(d.a.a.e dialog) {
        super(1);
        this.dialog = dialog;
    }
}
