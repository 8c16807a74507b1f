/*
 * Injects the settings activity the first time its context is available, by casting the generated
 * component to the settings injector.
 */
package app.settings.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.zalrenor.app.features.common.settings.SettingsActivity;

public class SettingsContextListener implements OnContextAvailableListener {
    public final SettingsBaseActivity activity;

    public SettingsContextListener(SettingsBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        SettingsBaseActivity settingsActivity = this.activity;
        // The flag is raised before injecting, so a repeated callback skips injection.
        if (!settingsActivity.injected) {
            settingsActivity.injected = true;
            ((SettingsInjector) settingsActivity.generatedComponent()).injectSettings((SettingsActivity) settingsActivity);
        }
    }
}
