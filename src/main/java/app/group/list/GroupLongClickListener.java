/*
 * Forwards a long press on a group's row to the listener, together with that group.
 */
package app.group.list;

import android.view.View;

import net.zalrenor.app.data.models.Group;

import app.prisatra.main.coroutines.GroupListener;

public final class GroupLongClickListener implements View.OnLongClickListener {
    public final GroupListener $interactor;
    public final Group $item;

    public GroupLongClickListener(GroupListener interactor, Group item) {
        this.$interactor = interactor;
        this.$item = item;
    }

    @Override
    public final boolean onLongClick(View it) {
        this.$interactor.onGroupLongClicked(this.$item);
        // Returning true marks the long press as handled, so no click follows it.
        return true;
    }
}
