/*
 * Inflates the group-adding layout and holds its views twice: once in the constructor's final
 * fields and again in mutable fields found by their layout ids. Both inflate overloads end in
 * bind, so they give the same wiring as calling bind on a root that is already inflated.
 */
package app.schedule.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import net.zalrenor.prisatra.R;

public final class ReminderInputBinding implements ViewBinding {
    public final LinearLayout root;
    public final ImageButton speakerButton;
    public final TextInputEditText textInput;
    public final MaterialButton submitButton;
    public final TextView hintText;
    public final TextInputEditText langInput;
    public final ImageButton micButton;
    /** The group screen's views under the names GroupAddingActivity reads. */
    public ImageButton btnBack;
    public ImageButton btnDelete;
    public MaterialButton btnSave;
    public TextInputEditText edtName;
    public TextInputEditText edtDes;
    public TextView tvTitle;

    /**
     * Filled by position from bind: micButton receives the btnBack view, speakerButton btnDelete,
     * submitButton btnSave, textInput edtDes, langInput edtName and hintText tvTitle; the
     * adContainer and laToolbar views are accepted but not kept.
     */
    public ReminderInputBinding(LinearLayout root, RelativeLayout relativeLayout, ImageButton micButton, ImageButton speakerButton, MaterialButton submitButton, TextInputEditText textInput, TextInputEditText langInput, LinearLayout linearLayout, TextView hintText) {
        this.root = root;
        this.micButton = micButton;
        this.speakerButton = speakerButton;
        this.submitButton = submitButton;
        this.textInput = textInput;
        this.langInput = langInput;
        this.hintText = hintText;
    }

    public static ReminderInputBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static ReminderInputBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, so the view gets layout params from parent without
        // being added to it; it is added below only when asked, and parent must then be non-null.
        View root = inflater.inflate(R.layout.activity_group_adding, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ReminderInputBinding bind(View root) {
        ReminderInputBinding binding = new ReminderInputBinding((LinearLayout) root, root.findViewById(R.id.adContainer),
                root.findViewById(R.id.btnBack), root.findViewById(R.id.btnDelete), root.findViewById(R.id.btnSave),
                root.findViewById(R.id.edtDes), root.findViewById(R.id.edtName), root.findViewById(R.id.laToolbar),
                root.findViewById(R.id.tvTitle));
        // A second lookup of the same ids, so btnBack is the same view as micButton, btnSave as
        // submitButton, edtName as langInput, and so on; an id absent from the layout leaves its
        // field null.
        binding.btnBack = root.findViewById(R.id.btnBack);
        binding.btnDelete = root.findViewById(R.id.btnDelete);
        binding.btnSave = root.findViewById(R.id.btnSave);
        binding.edtName = root.findViewById(R.id.edtName);
        binding.edtDes = root.findViewById(R.id.edtDes);
        binding.tvTitle = root.findViewById(R.id.tvTitle);
        return binding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
