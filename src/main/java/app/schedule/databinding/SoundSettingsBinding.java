/*
 * Binds the settings screen's views from an inflated root and gives them a second set of names.
 * bind passes the views it finds to the constructor, which stores eight of them in final fields.
 * bind then points seven mutable fields at the same objects, under the names the settings screen
 * uses.
 */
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

import androidx.viewbinding.ViewBinding;

import net.zalrenor.prisatra.R;

public final class SoundSettingsBinding implements ViewBinding {
    public final LinearLayout optionsRow;
    public final ImageButton closeButton;
    public final TextView valueText;
    public final TextInputEditText titleInput;
    public final NiceSpinner soundSpinner;
    public final TextView helpText;
    public final CoordinatorLayout root;
    public final AppCompatSeekBar volumeSeekBar;

    /** The same views under the names SettingsActivity reads them by; set by bind. */
    public ImageButton btnBack;
    public TextView tvChannel;
    public LinearLayout laSoundChannel;
    public NiceSpinner spLanguages;
    public TextInputEditText edtTimeText;
    public AppCompatSeekBar sbVolume;
    public TextView tvVolumeExplain;

    /**
     * The four checkbox parameters, footerLayout, volumeRow and relativeLayout are accepted but
     * not stored, which is why bind can pass null for six of them.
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

    /**
     * Finds the settings screen's views by id in an inflated activity_settings; the views this
     * binding does not keep are not looked up.
     */
    public static SoundSettingsBinding bind(View view) {
        // The six nulls must stay aligned with the four checkbox slots and the footerLayout and
        // volumeRow slots. Shifting one would put a found view into a slot of another type and
        // fail to compile, or, where two slots share a type, swap the views.
        SoundSettingsBinding binding = new SoundSettingsBinding((CoordinatorLayout) view,
            (RelativeLayout) view.findViewById(R.id.adContainer),
            (ImageButton) view.findViewById(R.id.closeButton),
            null, null, null, null,
            (TextInputEditText) view.findViewById(R.id.titleInput),
            (LinearLayout) view.findViewById(R.id.optionsRow),
            null, null,
            (AppCompatSeekBar) view.findViewById(R.id.volumeSeekBar),
            (NiceSpinner) view.findViewById(R.id.soundSpinner),
            (TextView) view.findViewById(R.id.valueText),
            (TextView) view.findViewById(R.id.helpText));
        // These are aliases, not copies: btnBack is closeButton, tvChannel valueText,
        // laSoundChannel optionsRow, spLanguages soundSpinner, edtTimeText titleInput, sbVolume
        // volumeSeekBar and tvVolumeExplain helpText.
        binding.btnBack = binding.closeButton;
        binding.tvChannel = binding.valueText;
        binding.laSoundChannel = binding.optionsRow;
        binding.spLanguages = binding.soundSpinner;
        binding.edtTimeText = binding.titleInput;
        binding.sbVolume = binding.volumeSeekBar;
        binding.tvVolumeExplain = binding.helpText;
        return binding;
    }

    @Override
    public View getRoot() {
        return this.root;
    }
}
