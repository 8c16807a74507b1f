package app.prisatra.schedule.list.coroutines;

import app.base2.BaseAdActivity;

import r.q.t0;

/**
 * Base for the schedule list activity; it creates the component holder and injects the activity
 * once.
 */
public abstract class ScheduleListHiltActivity
    extends BaseAdActivity
    implements s.a.b.b {
  // Created lazily with double-checked locking in g().
  public volatile s.a.a.c.c.a componentManager;
  public final Object componentLock = new Object();

  public boolean injected = false;

  public ScheduleListHiltActivity() {
    super();
    final ScheduleListContextListener contextProvidingActivity
        = new ScheduleListContextListener(this);
    // Registers the injection listener at construction so it runs once a context exists.
    y(contextProvidingActivity);
  }

  @Override
  public final Object g() {
    // The second null check under the lock keeps the holder to a single instance.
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
