/*
 * Supplies Hilt injection for the alarm generator job service. generatedComponent lazily builds
 * one ServiceComponentManager per instance and returns its component. onCreate uses that component
 * to inject the concrete service before the JobIntentService setup runs.
 */
package app.reminder.notify;

import androidx.core.app.JobIntentService;

import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;

import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService;

public abstract class AlarmGeneratorServiceBase extends JobIntentService implements GeneratedComponentManager<Object> {
  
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
    // The injected flag keeps repeated onCreate calls from injecting twice. The cast requires this
    // instance to be an AlarmGeneratorService.
    if (!injected) {
      injected = true;
      ((AlarmGeneratorServiceInjector)generatedComponent()).injectAlarmGeneratorService((AlarmGeneratorService)this);
    } 
    super.onCreate();
  }
}
