/*
 * Plain holder for one schedule row; it keeps only the inflated view, and onBindViewHolder looks
 * up the child views on each bind.
 */
package features.prisatra.schedule.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;

public final class ScheduleViewHolder
    extends RecyclerView.ViewHolder {
  public ScheduleViewHolder(View view) {
    super(view);
    Intrinsics.checkNotNullParameter(view, "itemView");
  }
}
