/*
 * Shows paged groups in a list with one inflated row each, and routes each row's taps to the group
 * listener. The callback given to the superclass diffs the rows. Binding looks up the switch,
 * description and name views and fails fast if any is missing. It then attaches the click handlers
 * and fills the texts and switch state from the group.
 */
package app.group.list;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.paging.PagingDataAdapter;
import androidx.recyclerview.widget.RecyclerView;

import net.zalrenor.app.data.models.Group;
import net.zalrenor.prisatra.R;

import app.data.repositories.DataRepository;
import app.prisatra.main.coroutines.GroupListener;

import unnamed.GroupActionClickListener;

public final class GroupAdapter extends PagingDataAdapter {
    public final GroupListener interactor;

    public GroupAdapter(GroupListener interactor, DataRepository dataRepository) {
        // The diff callback treats groups with equal ids as the same row and compares their
        // contents with equals, so the pager can update rows in place.
        super(new GroupDiffCallback());
        this.interactor = interactor;
    }

    // inflates the row of one group
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView attaches the row itself.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(R.layout.viewholder_group, parent, false);
        return new GroupViewHolder(inflate);
    }

    // binds a group to its row
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        Group item = (Group) getItem(position);
        // A null item is a placeholder the pager has not loaded yet, and the row keeps whatever it
        // showed before.
        if (item != null) {
            GroupListener groupListener = this.interactor;
            View itemView = holder.itemView;
            SwitchCompat switchCompat = (SwitchCompat) itemView.findViewById(R.id.swStatus);
            if (switchCompat != null) {
                AppCompatTextView appCompatTextView = (AppCompatTextView) itemView.findViewById(R.id.tvDes);
                if (appCompatTextView != null) {
                    TextView textView = (TextView) itemView.findViewById(R.id.tvName);
                    if (textView != null) {
                        LinearLayout linearLayout = (LinearLayout) itemView;
                        // The first argument, 0 for the whole row and 1 for the switch, is what
                        // tells the two click listeners apart; both carry the same listener and
                        // group.
                        linearLayout.setOnClickListener(new GroupActionClickListener(0, groupListener, item));
                        switchCompat.setOnClickListener(new GroupActionClickListener(1, groupListener, item));
                        // Listeners are replaced on every bind, so a recycled row reports only the
                        // group it now shows.
                        linearLayout.setOnLongClickListener(new GroupLongClickListener(groupListener, item));
                        textView.setText(item.getName());
                        appCompatTextView.setText(item.getDes());
                        switchCompat.setChecked(item.getActivated());
                    } else {
                        String resourceName = itemView.getResources().getResourceName(R.id.tvName);
                        // A missing view throws a NullPointerException that names the resource, so
                        // a layout mismatch surfaces at bind time.
                        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
                    }
                } else {
                    String resourceName2 = itemView.getResources().getResourceName(R.id.tvDes);
                    throw new NullPointerException("Missing required view with ID: ".concat(resourceName2));
                }
            } else {
                String resourceName3 = itemView.getResources().getResourceName(R.id.swStatus);
                throw new NullPointerException("Missing required view with ID: ".concat(resourceName3));
            }
        }
    }
}
