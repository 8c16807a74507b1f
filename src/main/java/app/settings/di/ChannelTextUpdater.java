/*
 * Handles a choice in a list dialog on the settings screen. It shows the chosen text in the
 * channel label and stores the chosen index in preferences under playChannel.
 */
package app.settings.di;

import android.widget.TextView;

import com.afollestad.materialdialogs.MaterialDialog;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

import net.zalrenor.app.features.common.settings.SettingsActivity;

public final class ChannelTextUpdater extends Lambda<Unit> implements Function3<MaterialDialog, Integer, CharSequence, Unit> {
    public final SettingsActivity $activity;

    public ChannelTextUpdater(SettingsActivity activity) {
        super(3);
        this.$activity = activity;
    }

    @Override // kotlin.jvm.functions.Function3
    public Unit invoke(MaterialDialog eVar, Integer num, CharSequence charSequence) {
        // The generic entry point receives the index boxed; it unboxes the index, delegates, and
        // returns Unit as the three-argument function requires.
        invoke(eVar, num.intValue(), charSequence);
        return Unit.INSTANCE;
    }

    public final void invoke(MaterialDialog dialog, int index, CharSequence text) {
        TextView textView = SettingsActivity.getViews(this.$activity).tvChannel;
        textView.setText(text);
        // remembers the chosen channel
        this.$activity.getSoundPlayer().settings.preferences.put("playChannel", index);
    }
}
