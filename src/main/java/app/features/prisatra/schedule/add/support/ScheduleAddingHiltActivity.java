/*
 * Base activity for the schedule-adding screen that connects it to Hilt. The constructor registers
 * an ActivityContextListener, which injects through generatedComponent() on the first context
 * callback. ViewModels obtained through the default provider are built by Hilt's activity factory.
 */
package app.features.prisatra.schedule.add.support;

import app.base2.BaseAdActivity;

import androidx.lifecycle.ViewModelProvider;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

public abstract class ScheduleAddingHiltActivity
    extends BaseAdActivity
    implements GeneratedComponentManager<Object> {
  // Created lazily with double-checked locking in generatedComponent().
  public volatile ActivityComponentManager componentManager;
  public final Object componentLock = new Object();

  /**
   * ActivityContextListener reads and sets this flag so that injection runs at most once per
   * activity instance.
   */
  public boolean injected = false;

  public ScheduleAddingHiltActivity() {
    super();
    final ActivityContextListener contextProvidingActivity
        = new ActivityContextListener(this);
    addOnContextAvailableListener(contextProvidingActivity);
  }

  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        // The second null check inside the lock stops two threads that both saw null from each
        // building a manager; volatile makes the finished manager visible to other threads.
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
