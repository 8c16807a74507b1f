package app.reminder.notify;

import net.zalrenor.app.features.prisatra.services.TimeLimitNotifierService;

/**
 * Base for TimeLimitNotifierService, injected once before the superclass onCreate.
 */
public abstract class TimeLimitNotifierServiceBase extends r.i.b.g_2 implements s.a.b.b {
  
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
    // Guarded by the flag so a repeated onCreate does not inject again.
    if (!injected) {
      injected = true;
      ((TimeLimitNotifierServiceInjector)g()).injectTimeLimitNotifierService((TimeLimitNotifierService)this);
    } 
    super.onCreate();
  }
}
