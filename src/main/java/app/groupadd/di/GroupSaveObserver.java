package app.groupadd.di;

import net.zalrenor.app.features.prisatra.group.add.GroupAddingActivity;

/**
 * Follows a new group's save on the group screen; its AdAction is the interstitial shown after the
 * save, whose close (AdDismissHandler) finishes the screen.
 */
public final class GroupSaveObserver {
    /**
     * The group screen this observer belongs to. AdAction reaches it through this$1.
     */
    public final GroupAddingActivity this$0;

    public GroupSaveObserver(GroupAddingActivity activity) {
        this.this$0 = activity;
    }

    /** The interstitial shown after the save of this observer's group. */
    public final class AdAction {
        public final GroupSaveObserver this$1;

        public AdAction() {
            this.this$1 = GroupSaveObserver.this;
        }
    }
}
