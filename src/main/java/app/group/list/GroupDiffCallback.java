package app.group.list;

import net.zalrenor.app.data.models.Group;

import androidx.recyclerview.widget.DiffUtil;

/**
 * Diff rules for the group list: identity is the id, content is equals.
 */
public final class GroupDiffCallback extends DiffUtil.ItemCallback {

    // same item when the ids match
    @Override
    public boolean areItemsTheSame(Object oldValue, Object newValue) {
        Group oldItem = (Group) oldValue;
        Group newItem = (Group) newValue;
        // Matching ids make the list treat the row as the same item, even if its fields changed.
        return oldItem.getId() == newItem.getId();
    }

    // same content when the groups are equal
    @Override
    public boolean areContentsTheSame(Object oldValue, Object newValue) {
        Group oldItem = (Group) oldValue;
        Group newItem = (Group) newValue;
        // Relies on Group.equals covering every shown field; otherwise edits would not rebind.
        return oldItem.equals(newItem);
    }
}
