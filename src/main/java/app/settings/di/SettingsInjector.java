/*
 * Declares the call that injects dependencies into a settings activity.
 */
package app.settings.di;

import net.zalrenor.app.features.common.settings.SettingsActivity;

public interface SettingsInjector {
    void injectSettings(SettingsActivity settingsActivity);
}
