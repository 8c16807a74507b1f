package app.base2;

import u.p.c.k;
import u.p.c.l;

/**
 * One-argument callback that only dismisses the dialog it is given; a single shared instance
 * serves all uses.
 */
public final class DismissDialogAction
        extends l implements u.p.b.l {

    public static final DismissDialogAction INSTANCE = new DismissDialogAction();

    public DismissDialogAction() {
        super(1);
    }

    @Override
    public Object m(Object o) {
        d.a.a.e dialog = (d.a.a.e) o;
        k.e(dialog, "it");
        dialog.dismiss();
        return u.l.a;
    }
}
