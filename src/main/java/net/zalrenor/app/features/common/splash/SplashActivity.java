/*
 * Decides at launch whether to show a full-screen interstitial ad before opening MainActivity. A
 * premium user goes straight to the main screen. Otherwise an ad load and a five-second timer
 * start side by side. The shared navigated flag lets only the first of three outcomes act: a load
 * failure or the timer's end opens the main screen, while a loaded ad cancels the timer and is
 * shown, with its full-screen callback given an AdLoadCallback that points back at this activity.
 */
package net.zalrenor.app.features.common.splash;

import android.content.Intent;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.View;
import android.widget.RelativeLayout;

import app.schedule.databinding.RootLayoutBinding;
import app.splash.di.SplashAdListener;
import app.splash.di.SplashBaseActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.Objects;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Reflection;

import net.zalrenor.app.features.prisatra.main.MainActivity;
import net.zalrenor.prisatra.R;

public final class SplashActivity extends SplashBaseActivity {

  public static final int DEFAULT_INT;
  /**
   * Set by whichever of load failure, load success or timer finish runs first; the others then
   * only log, so the main screen is opened or the ad shown at most once.
   */
  public boolean navigated;
  public CountDownTimer timeoutTimer;
  public RootLayoutBinding binding;
  public InterstitialAd interstitialAd;

  static {
    DEFAULT_INT = 0;
  }

  public SplashActivity() {
    Intrinsics.checkNotNullParameter(Reflection.getOrCreateKotlinClass(SplashViewModel.class), "viewModelClass");
  }

  @Override
  public void initViews() {
    boolean isAdEnabled = !getDataRepository().isPremium();
    Log.e("VR", "is ad enabled -> " + isAdEnabled);
    if (isAdEnabled) {
      Log.e("VR", "Call to fetch interstitial ads");
      // The load is asynchronous and the timer is created just after it, so an ad that arrives
      // once the timer has fired is stored in interstitialAd but never shown.
      InterstitialAd.load(this, getString(R.string.interstitial_species_detail_id),
              new AdRequest.Builder()
                      .build(), new InterstitialAdLoadCallback() {
                @Override
                public void onAdFailedToLoad(LoadAdError adError) {
                  Intrinsics.checkNotNullParameter(adError, "loadAdError");
                  Log.e("VR", "onAdFailedToLoad::" + adError + "!, am i late -> " + navigated);
                  if (!navigated) {
                    navigated = true;
                    navigateToMain();
                  }
                }

                @Override
                public void onAdLoaded(InterstitialAd interstitialAd) {
                  Intrinsics.checkNotNullParameter(interstitialAd, "ad");
                  SplashActivity.this.interstitialAd = interstitialAd;
                  // The listener is attached before show is called, so the ad's full-screen events
                  // reach this activity through AdLoadCallback.
                  interstitialAd.setFullScreenContentCallback(new SplashAdListener(new AdLoadCallback(SplashActivity.this)));
                  Log.e("VR", "onAdLoaded, am i late -> " + navigated);
                  if (!navigated) {
                    navigated = true;
                    if (timeoutTimer != null) {
                      timeoutTimer.cancel();
                    }
                    InterstitialAd loadedAd = SplashActivity.this.interstitialAd;
                    if (loadedAd == null) {
                      Intrinsics.throwUninitializedPropertyAccessException("interstitialAd");
                      throw null;
                    }
                    loadedAd.show(SplashActivity.this);
                  }
                }
              });

      // 5000 ms in total with a tick every 100 ms, so about 50 ticks are logged before onFinish;
      // this bounds how long the user waits on the splash for an ad.
      timeoutTimer = new CountDownTimer(5000, 100) {
        public void onTick(long millisUntilFinished) {
          Log.e("VR", "tick " + millisUntilFinished);
        }

        public void onFinish() {
          Log.e("VR", "Time end, am i late -> " + navigated);
          if (!navigated) {
            navigated = true;
            navigateToMain();
          }
        }
      };

      if (timeoutTimer != null) {
        timeoutTimer.start();
      }
    } else {
      // Premium users skip both the ad load and the timer.
      navigateToMain();
    }
  }

  @Override
  public String getAdUnitId() {
    return "";
  }

  @Override
  public boolean hasAdBanner() {
    return false;
  }

  @Override
  public void initListeners() {
  }

  @Override
  public void initBinding() {
    View view = getLayoutInflater().inflate(R.layout.activity_splash, null, false);
    Objects.requireNonNull(view, "rootView");
    // The cast needs the root view of activity_splash to be a RelativeLayout; inflating with a
    // null parent and no attach yields that root on its own, which setContentView then installs.
    RootLayoutBinding inflate = new RootLayoutBinding((RelativeLayout) view);
    Intrinsics.checkNotNullExpressionValue(inflate, "ActivitySplashBinding.inflate(layoutInflater)");
    binding = inflate;
    setContentView(inflate.rootView);
  }

  public final void navigateToMain() {
    Log.e("VR", "navigateToMainScreen");
    // Cancelling here stops onFinish from firing after the splash has already left, whichever path
    // called this method.
    if (timeoutTimer != null) {
      timeoutTimer.cancel();
    }
    Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);

    startActivity(mainIntent);
    // finish removes the splash from the back stack, so going back from the main screen does not
    // return here.
    finish();
  }

  /**
   * The interstitial load callback's handle on its splash: the shown ad's SplashAdListener reaches
   * the splash through it.
   */
  public static final class AdLoadCallback {
    public final SplashActivity this$0;

    public AdLoadCallback(SplashActivity splash) {
      this.this$0 = splash;
    }
  }
}
