/*
 * Injects the group-adding activity when its context first becomes available, by casting the
 * generated component to the matching injector.
 */
package app.groupadd.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.zalrenor.app.features.prisatra.group.add.GroupAddingActivity;

public class GroupAddingContextListener implements OnContextAvailableListener {
    public final GroupAddingBaseActivity activity;

    public GroupAddingContextListener(GroupAddingBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        GroupAddingBaseActivity groupAddingActivity = this.activity;
        // Setting the flag before injecting makes any later callback a no-op.
        if (!groupAddingActivity.injected) {
            groupAddingActivity.injected = true;
            ((GroupAddingInjector) groupAddingActivity.generatedComponent()).injectGroupAdding((GroupAddingActivity) groupAddingActivity);
        }
    }
}
