package app.prisatra.main.coroutines;

import net.zalrenor.app.data.models.Group;

/**
 * Callbacks for a group's load, save and delete events.
 */
public interface GroupListener {
    void onGroupLoaded(Group group);

    void onGroupSaved(Group group);

    void onGroupDeleted(Group group);
}
