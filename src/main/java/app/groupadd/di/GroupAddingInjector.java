/*
 * Declares the call that injects dependencies into a group-adding activity.
 */
package app.groupadd.di;

import net.zalrenor.app.features.prisatra.group.add.GroupAddingActivity;

public interface GroupAddingInjector {
    void injectGroupAdding(GroupAddingActivity groupAddingActivity);
}
