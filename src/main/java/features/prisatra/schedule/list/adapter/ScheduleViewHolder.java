package features.prisatra.schedule.list.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import u.p.c.k;

/**
 * Plain holder; the adapter looks up child views on every bind.
 */
public final class ScheduleViewHolder
    extends RecyclerView.a0 {
  public ScheduleViewHolder(View view) {
    super(view);
    k.e(view, "itemView");
  }
}
