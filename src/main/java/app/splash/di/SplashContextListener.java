/*
 * Injects the splash activity the first time its context becomes available, by casting the
 * generated component to the splash injector.
 */
package app.splash.di;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import net.zalrenor.app.features.common.splash.SplashActivity;

public class SplashContextListener implements OnContextAvailableListener {
    public final SplashBaseActivity component;

    public SplashContextListener(SplashBaseActivity component) {
        this.component = component;
    }

    @Override
    public void onContextAvailable(Context context) {
        SplashBaseActivity splashActivity = this.component;
        // The flag is set first, so later callbacks do nothing.
        if (!splashActivity.injected) {
            splashActivity.injected = true;
            ((SplashInjector) splashActivity.generatedComponent()).injectSplash((SplashActivity) splashActivity);
        }
    }
}
