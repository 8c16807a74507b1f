/*
 * Callbacks the schedule list rows use to report a tap on a schedule and a toggle of its status.
 */
package app.prisatra.schedule.list.coroutines;

import net.zalrenor.app.data.models.Schedule;

public interface ScheduleListInteractor {
  void onScheduleClicked(Schedule item);
  void onScheduleToggled(Schedule item);
}
