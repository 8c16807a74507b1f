/*
 * Tells paging how to compare Schedule items. Items with the same id are the same row, and equals
 * decides whether that row's content changed and needs rebinding.
 */
package features.prisatra.schedule.list.adapter;

import net.zalrenor.app.data.models.Schedule;

import androidx.recyclerview.widget.DiffUtil;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleDiffCallback extends DiffUtil.ItemCallback {
  @Override
  public boolean areContentsTheSame(Object oldObject, Object newObject) {
    return Intrinsics.areEqual((Schedule) oldObject, (Schedule) newObject);
  }

  @Override
  public boolean areItemsTheSame(Object oldObject, Object newObject) {
    Schedule oldItem = (Schedule) oldObject;
    Schedule newItem = (Schedule) newObject;

    Intrinsics.checkNotNullParameter(oldItem, "oldItem");
    Intrinsics.checkNotNullParameter(newItem, "newItem");

    // Identity rests only on the id, so an edited schedule with an unchanged id is updated in
    // place rather than removed and re-inserted.
    return oldItem.getId() == newItem.getId();
  }
}
