package app.schedule.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

/**
 * Holds the reminder text input views; the RelativeLayout and inner LinearLayout parameters are
 * dropped after construction.
 */
public final class ReminderInputBinding implements r.d0.a {
    public final LinearLayout root;
    public final ImageButton speakerButton;
    public final TextInputEditText textInput;
    public final MaterialButton submitButton;
    public final TextView hintText;
    public final TextInputEditText langInput;
    public final ImageButton micButton;

    /**
     * textInput and langInput share a type and sit next to each other, so swapping them at the
     * call site still compiles.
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

    @Override
    public View a() {
        // Returns the outer LinearLayout passed in as root.
        return this.root;
    }
}
