/*
 * Button handler for MainActivity's exit dialog. Mode 0 only dismisses the dialog. Mode 1
 * dismisses it and then finishes the activity.
 */
package unnamed;

import android.app.AlertDialog;
import android.view.View;

import net.zalrenor.app.features.prisatra.main.MainActivity;

public final class MainDialogClickListener implements View.OnClickListener {
    public final Object activity;
    public final int mode;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                // exitDialog is read from the activity at click time and may be null. In that case
                // the dismiss is skipped, but mode 1 still calls finish().
                AlertDialog alertDialog = ((MainActivity) this.activity).exitDialog;
                if (alertDialog != null) {
                    alertDialog.dismiss();
                }
                ((MainActivity) this.activity).finish();
                return;
            }
            // Modes other than 0 and 1 throw a NullPointerException.
            throw null;
        }
        AlertDialog alertDialog2 = ((MainActivity) this.activity).exitDialog;
        if (alertDialog2 != null) {
            alertDialog2.dismiss();
        }
    }

    public MainDialogClickListener(int i, Object obj) {
        this.mode = i;
        this.activity = obj;
    }
}
