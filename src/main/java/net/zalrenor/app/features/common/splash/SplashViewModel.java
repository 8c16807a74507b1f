package net.zalrenor.app.features.common.splash;

import androidx.lifecycle.ViewModel;

/**
 * The ViewModel for [SplashActivity].
 */
public final class SplashViewModel extends ViewModel {
}
