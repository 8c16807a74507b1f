package app.features.prisatra.schedule.add.support;

import app.base2.BaseAdActivity;

import r.q.t0;

/**
 * Base for the schedule adding activity; it creates the component holder and injects the activity
 * once.
 */
public abstract class ScheduleAddingHiltActivity
    extends BaseAdActivity
    implements s.a.b.b {
  // Created lazily with double-checked locking in g().
  public volatile s.a.a.c.c.a componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public ScheduleAddingHiltActivity() {
    super();
    final ActivityContextListener contextProvidingActivity
        = new ActivityContextListener(this);
    // Registers the injection listener at construction so it runs when a context becomes
    // available.
    y(contextProvidingActivity);
  }

  @Override
  public final Object g() {
    // The second null check inside the lock stops two threads from each creating a holder.
    if (componentManager == null) {
      synchronized (componentLock) {
        if (componentManager == null) {
          componentManager = new s.a.a.c.c.a(this);
        }
      }
    }
    return componentManager.g();
  }

  @Override
  public t0.b A() {
    return d.d.b.d.a.W(this);
  }
}
