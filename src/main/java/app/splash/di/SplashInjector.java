/*
 * Declares the call that injects dependencies into a splash activity.
 */
package app.splash.di;

import net.zalrenor.app.features.common.splash.SplashActivity;

public interface SplashInjector {
    void injectSplash(SplashActivity splashActivity);
}
