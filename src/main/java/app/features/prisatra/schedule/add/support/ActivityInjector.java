/*
 * Declares the single injection method that the generated component is cast to, which fills in a
 * DailyScheduleAddingActivity's dependencies.
 */
package app.features.prisatra.schedule.add.support;

import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;

public interface ActivityInjector {
  void injectActivity(DailyScheduleAddingActivity activity);
}
