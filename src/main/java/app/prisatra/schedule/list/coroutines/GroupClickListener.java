/*
 * Click handler bound to one Group. Each click asks the list activity's navigator to open the
 * group-adding screen for that group, so every group view keeps its own instance.
 */
package app.prisatra.schedule.list.coroutines;

import android.view.View;

import net.zalrenor.app.data.models.Group;
import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListActivity;

public final class GroupClickListener
    implements View.OnClickListener {
  public final ScheduleListActivity activity;
  public final Group group;

  public GroupClickListener(
      ScheduleListActivity activity, Group group) {
    this.activity = activity;
    this.group = group;
  }

  @Override
  public final void onClick(View view) {
    activity.getNavigator().openGroupAdding(group);
  }
}
