/*
 * Starts the app's screens from the activity it currently refers to, passing ids as intent extras.
 * The activity is held weakly, so the navigator does not keep a destroyed activity alive. Each
 * method does nothing while the reference is empty, including before one is set.
 */
package app.navigation;

import android.content.Intent;

import androidx.appcompat.app.AppCompatActivity;

import java.lang.ref.WeakReference;

import net.zalrenor.app.data.models.Group;
import net.zalrenor.app.data.models.Schedule;
import net.zalrenor.app.features.common.about.AboutActivity;
import net.zalrenor.app.features.prisatra.group.add.GroupAddingActivity;
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;

public class Navigator {
    public WeakReference<AppCompatActivity> activityRef = new WeakReference<>(null);

    public final void openAbout(boolean isScrollToBottom) {
        AppCompatActivity activity = this.activityRef.get();
        if (activity != null) {
            Intent intent = new Intent(activity, AboutActivity.class);
            intent.putExtra("EXTRA_SCROLL_TO_BOTTOM", isScrollToBottom);
            activity.startActivity(intent);
        }
    }

    /**
     * GROUP_ID is always sent, while SCHEDULE_ID is added only for an existing schedule, so a null
     * schedule opens the editor without it.
     */
    public final void openScheduleEditor(int groupId, Schedule schedule) {
        AppCompatActivity activity = this.activityRef.get();
        if (activity != null) {
            Intent intent = new Intent(activity, DailyScheduleAddingActivity.class);
            intent.putExtra("GROUP_ID", groupId);
            if (schedule != null) {
                intent.putExtra("SCHEDULE_ID", schedule.getId());
            }
            activity.startActivity(intent);
        }
    }

    /**
     * A null group opens the screen without GROUP_ID; a given group sends its id.
     */
    public final void openGroupAdding(Group group) {
        AppCompatActivity activity = this.activityRef.get();
        if (activity != null) {
            Intent intent = new Intent(activity, GroupAddingActivity.class);
            if (group != null) {
                intent.putExtra("GROUP_ID", group.getId());
            }
            activity.startActivity(intent);
        }
    }

    /**
     * Finishes the referenced activity, removing it from the back stack.
     */
    public final void navigateToPreviousScreen() {
        AppCompatActivity activity = this.activityRef.get();
        if (activity != null) {
            activity.finish();
        }
    }
}
