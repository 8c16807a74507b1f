/*
 * Performs one-time dependency injection for the schedule-adding activity.
 * ScheduleAddingHiltActivity registers this listener; when a context becomes available, it gets
 * that activity's generated component and passes the activity to its injectActivity method.
 */
package app.features.prisatra.schedule.add.support;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity;

public class ActivityContextListener implements OnContextAvailableListener {
  public final ScheduleAddingHiltActivity activity;

  public ActivityContextListener(
      ScheduleAddingHiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // Inject only once, on the first context callback.
    if (!activity.injected) {
      // The flag is set before injecting. The cast below needs the activity to be a
      // DailyScheduleAddingActivity and the component to implement ActivityInjector, or it throws
      // ClassCastException.
      activity.injected = true;
      ((ActivityInjector) activity.generatedComponent()).injectActivity((DailyScheduleAddingActivity) activity);
    }
  }
}
