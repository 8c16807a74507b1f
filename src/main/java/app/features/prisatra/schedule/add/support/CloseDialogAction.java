package app.features.prisatra.schedule.add.support;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/** Dismiss the dialog. */
public final class CloseDialogAction extends Lambda implements Function1 {
    /**
     * Dialog button action that only dismisses the dialog.
     */
    public final d.a.a.e dialog;

    @Override
    public Object invoke(Object o) {
        dialog.dismiss();
        return Unit.INSTANCE;
    }

    public CloseDialogAction(d.a.a.e dialog) {
        super(1);
        this.dialog = dialog;
    }
}
