/*
 * Performs one-time dependency injection for the schedule list activity when
 * ScheduleListHiltActivity's context becomes available, casting its generated component to
 * ScheduleListInjector.
 */
package app.prisatra.schedule.list.coroutines;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListActivity;

public class ScheduleListContextListener implements OnContextAvailableListener {
  public final ScheduleListHiltActivity activity;

  public ScheduleListContextListener(
      ScheduleListHiltActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onContextAvailable(Context context) {
    // Inject only once, on the first context callback.
    if (!activity.injected) {
      // The cast requires the activity to be a ScheduleListActivity and the component to implement
      // ScheduleListInjector, or it throws ClassCastException.
      activity.injected = true;
      ((ScheduleListInjector) activity.generatedComponent()).injectActivity((ScheduleListActivity) activity);
    }
  }
}
