package app.reminder.notify;

import net.zalrenor.app.features.prisatra.services.BellRingerService;

/**
 * Base for BellRingerService; injection happens once, before the superclass onCreate.
 */
public abstract class BellRingerServiceBase extends r.i.b.g_2 implements s.a.b.b {
  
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
    // The flag makes a second onCreate skip injection.
    if (!injected) {
      injected = true;
      ((BellRingerServiceInjector)g()).injectBellRingerService((BellRingerService)this);
    } 
    super.onCreate();
  }
}
