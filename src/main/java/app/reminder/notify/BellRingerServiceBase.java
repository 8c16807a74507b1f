/*
 * Hilt injection base for the bell ringer job service. One ServiceComponentManager is built lazily
 * per instance. onCreate injects the concrete BellRingerService through the generated component,
 * so its fields are set before super.onCreate.
 */
package app.reminder.notify;

import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import net.zalrenor.app.features.prisatra.services.BellRingerService;

public abstract class BellRingerServiceBase extends JobIntentService implements GeneratedComponentManager<Object> {
  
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
    // Only the first onCreate injects. The cast fails unless this object is a BellRingerService.
    if (!injected) {
      injected = true;
      ((BellRingerServiceInjector)generatedComponent()).injectBellRingerService((BellRingerService)this);
    } 
    super.onCreate();
  }
}
