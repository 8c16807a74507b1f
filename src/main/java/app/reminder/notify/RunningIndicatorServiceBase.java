/*
 * Hilt injection base for the running indicator service, which is a plain Service rather than a
 * job service. The component manager is made on first request and then reused. onCreate injects
 * RunningIndicatorService before calling super.onCreate.
 */
package app.reminder.notify;

import android.app.Service;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import net.zalrenor.app.features.prisatra.services.RunningIndicatorService;

public abstract class RunningIndicatorServiceBase extends Service implements GeneratedComponentManager<Object> {
  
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
    // The injected flag limits injection to once per instance. The cast needs the component to
    // implement RunningIndicatorServiceInjector.
    if (!injected) {
      injected = true;
      ((RunningIndicatorServiceInjector)generatedComponent()).injectRunningIndicatorService((RunningIndicatorService)this);
    } 
    super.onCreate();
  }
}
