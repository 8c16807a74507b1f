/*
 * Base activity for the schedule list screen that connects it to Hilt. The constructor registers a
 * ScheduleListContextListener, which injects through the lazily built component on the first
 * context callback. Default ViewModel creation goes through Hilt's activity factory.
 */
package app.prisatra.schedule.list.coroutines;

import app.base2.BaseAdActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ScheduleListHiltActivity
    extends BaseAdActivity
    implements GeneratedComponentManager<Object> {
  // Created lazily with double-checked locking in generatedComponent().
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * ScheduleListContextListener reads and sets this flag so that injection happens once per
   * activity instance.
   */
  public boolean injected = false;

  public ScheduleListHiltActivity() {
    super();
    final ScheduleListContextListener contextProvidingActivity
        = new ScheduleListContextListener(this);
    addOnContextAvailableListener(contextProvidingActivity);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // Re-checking under the lock means concurrent first calls still share a single
        // ActivityComponentManager.
        if (componentManager == null) {
          componentManager = new ActivityComponentManager(this);
        }
      }
    }
    return componentManager.generatedComponent();
  }

  @Override
  public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
    return DefaultViewModelFactories.getActivityFactory(this);
  }
}
