package app.reminder.notify;

import android.app.Service;

import net.zalrenor.app.features.prisatra.services.RunningIndicatorService;

/**
 * Base for RunningIndicatorService, a plain Service, with the same inject-once-then-onCreate
 * order.
 */
public abstract class RunningIndicatorServiceBase extends Service implements s.a.b.b {
  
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
    // Injection runs only on the first onCreate, and before super.onCreate so fields are ready.
    if (!injected) {
      injected = true;
      ((RunningIndicatorServiceInjector)g()).injectRunningIndicatorService((RunningIndicatorService)this);
    } 
    super.onCreate();
  }
}
