/*
 * Holds one inflated group row; binding reads its views by id.
 */
package app.group.list;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class GroupViewHolder extends RecyclerView.ViewHolder {
    public GroupViewHolder(View view) {
        super(view);
    }
}
