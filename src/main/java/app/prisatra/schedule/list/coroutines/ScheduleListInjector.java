/*
 * Declares the single method the generated component is cast to in order to inject a
 * ScheduleListActivity.
 */
package app.prisatra.schedule.list.coroutines;

import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListActivity;

public interface ScheduleListInjector {
  void injectActivity(ScheduleListActivity activity);
}
