package app.schedule.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.textfield.TextInputEditText;

import org.angmarch.views.NiceSpinner;

/**
 * Holds the sound settings views. The four checkboxes, footerLayout and volumeRow are not stored,
 * so they can only be reached through optionsRow or root.
 */
public final class SoundSettingsBinding implements r.d0.a {
    public final LinearLayout optionsRow;
    public final ImageButton closeButton;
    public final TextView valueText;
    public final TextInputEditText titleInput;
    public final NiceSpinner soundSpinner;
    public final TextView helpText;
    public final CoordinatorLayout root;
    public final AppCompatSeekBar volumeSeekBar;

    /**
     * Fifteen positional parameters; the four checkboxes share a type, as do the three
     * LinearLayouts, so their order must match the call.
     */
    public SoundSettingsBinding(CoordinatorLayout root, RelativeLayout relativeLayout, ImageButton closeButton, AppCompatCheckBox option1Checkbox, AppCompatCheckBox option2Checkbox, AppCompatCheckBox option3Checkbox, AppCompatCheckBox option4Checkbox, TextInputEditText titleInput, LinearLayout optionsRow, LinearLayout footerLayout, LinearLayout volumeRow, AppCompatSeekBar volumeSeekBar, NiceSpinner soundSpinner, TextView valueText, TextView helpText) {
        this.root = root;
        this.closeButton = closeButton;
        this.titleInput = titleInput;
        this.optionsRow = optionsRow;
        this.volumeSeekBar = volumeSeekBar;
        this.soundSpinner = soundSpinner;
        this.valueText = valueText;
        this.helpText = helpText;
    }

    @Override
    public View a() {
        // Returns the root CoordinatorLayout.
        return this.root;
    }
}
