/*
 * Hilt injection base for the time limit notifier job service. generatedComponent creates the
 * ServiceComponentManager on first use. onCreate injects the concrete TimeLimitNotifierService
 * through it, ahead of the JobIntentService's own onCreate.
 */
package app.reminder.notify;

import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import net.zalrenor.app.features.prisatra.services.TimeLimitNotifierService;

public abstract class TimeLimitNotifierServiceBase extends JobIntentService implements GeneratedComponentManager<Object> {
  
  public volatile ServiceComponentManager componentManager;
  
  public final Object componentLock = new Object();
  
  public boolean injected = false;
  
  // Double-checked locking so the component manager is created only once
  @Override
  public final Object generatedComponent() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null)
          componentManager = new ServiceComponentManager(this); 
      } 
    } 
    return componentManager.generatedComponent();
  }
  
  @Override
  public void onCreate() {
    // Injection runs once per instance. Both casts assume the component implements the injector
    // and this object is a TimeLimitNotifierService.
    if (!injected) {
      injected = true;
      ((TimeLimitNotifierServiceInjector)generatedComponent()).injectTimeLimitNotifierService((TimeLimitNotifierService)this);
    } 
    super.onCreate();
  }
}
