package features.prisatra.schedule.list.adapter;

import net.zalrenor.app.data.models.Schedule;

import r.w.b.n;

import u.p.c.k;

/**
 * Identity is the schedule id; content equality is the full equals check.
 */
public final class ScheduleDiffCallback extends n.e {
  @Override
  public boolean a(Object oldObject, Object newObject) {
    // Content match uses equals, so any field change rebinds the row.
    return k.a((Schedule) oldObject, (Schedule) newObject);
  }

  @Override
  public boolean b(Object oldObject, Object newObject) {
    Schedule oldItem = (Schedule) oldObject;
    Schedule newItem = (Schedule) newObject;

    k.e(oldItem, "oldItem");
    k.e(newItem, "newItem");

    // Rows are the same item when ids match, even if other fields differ.
    return oldItem.getId() == newItem.getId();
  }
}
