package app.prisatra.main.coroutines;

import net.zalrenor.app.data.models.Group;

/**
 * Callbacks for a tap, a long press and the switch of a group's row.
 */
public interface GroupListener {
    void onGroupClicked(Group group);

    void onGroupLongClicked(Group group);

    void onGroupToggled(Group group);
}
