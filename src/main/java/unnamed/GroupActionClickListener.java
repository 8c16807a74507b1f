package unnamed;

import android.view.View;

import net.zalrenor.app.data.models.Group;
import app.prisatra.main.coroutines.GroupListener;

/**
 * Mode 0 is a tap on the group's row, mode 1 on its switch; both forward to the presenter.
 */
public final class GroupActionClickListener implements View.OnClickListener {
    public final int mode;
    public final Object group;
    public final Object presenter;

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            if (i == 1) {
                ((GroupListener) this.presenter).onGroupToggled((Group) this.group);
                return;
            }
            // Any other mode throws on click.
            throw null;
        }
        ((GroupListener) this.presenter).onGroupClicked((Group) this.group);
    }

    public GroupActionClickListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.presenter = obj;
        this.group = obj2;
    }
}
