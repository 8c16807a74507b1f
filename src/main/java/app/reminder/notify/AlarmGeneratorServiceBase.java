package app.reminder.notify;

import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService;

/**
 * Base for AlarmGeneratorService that injects the service before its own onCreate logic runs.
 */
public abstract class AlarmGeneratorServiceBase extends r.i.b.g_2 implements s.a.b.b {
  
  public volatile s.a.a.c.c.e componentManager;
  
  public final Object componentLock = new Object();
  
  public boolean injected = false;
  
  // Double-checked locking so the component manager is created only once
  @Override
  public final Object g() {
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null)
          componentManager = new s.a.a.c.c.e(this); 
      } 
    } 
    return componentManager.g();
  }
  
  @Override
  public void onCreate() {
    // The flag keeps a repeated onCreate from injecting a second time.
    if (!injected) {
      injected = true;
      ((AlarmGeneratorServiceInjector)g()).injectAlarmGeneratorService((AlarmGeneratorService)this);
    } 
    // Injection comes first so the fields are set by the time the superclass and subclass onCreate
    // run.
    super.onCreate();
  }
}
