/*
 * Injects the about activity the first time its context becomes available, by casting the
 * activity's generated component to the injector.
 */
package app.about.billing;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.zalrenor.app.features.common.about.AboutActivity;

public class AboutContextListener implements OnContextAvailableListener {
    public final AboutBaseActivity activity;

    public AboutContextListener(AboutBaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        AboutBaseActivity aboutActivity = this.activity;
        // The flag is set before injecting, so a repeated callback does nothing.
        if (!aboutActivity.injected) {
            aboutActivity.injected = true;
            ((AboutInjector) aboutActivity.generatedComponent()).injectAbout((AboutActivity) aboutActivity);
        }
    }
}
