/*
 * Counts started activities to tell when the whole app returns to the foreground, and on a return
 * shows the held app-open ad or else starts loading one. fetchAd() and its load callback share
 * appOpenAd and loading, so at most one ad is held or in flight at a time; the companion flag
 * isShowingAd is one flag for every instance.
 */
package net.zalrenor.app.utils

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.ads.AppOpenAdCallback
import app.data.repositories.DataRepository
import app.prefs.PreferenceStore
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.appopen.AppOpenAd
import net.zalrenor.prisatra.R

/**
 * Loads an app-open ad and shows it when the app comes back to the foreground (not at the first
 * start, where the splash shows its own ad). Only a free user with the "ads_app_open" flag on gets
 * one; AppOpenAdCallback keeps isShowingAd in step and fetches the next ad after a close.
 */
class AppOpenManager(
    private val application: Application,
    private val dataRepository: DataRepository,
    private val preferences: PreferenceStore
) : Application.ActivityLifecycleCallbacks {

    companion object {
        @JvmField
        var isShowingAd = false
    }

    @JvmField
    var appOpenAd: AppOpenAd? = null

    /**
     * True from a load request until either callback runs, so a fetchAd() in between does nothing.
     */
    private var loading = false

    /**
     * Started minus stopped activities; it becomes 1 when the first activity of a foreground
     * stretch starts.
     */
    private var startedActivities = 0

    /**
     * Set once every activity has stopped and never cleared, so every return after the first trip
     * to the background counts as a return.
     */
    private var wasInBackground = false

    init {
        application.registerActivityLifecycleCallbacks(this)
    }

    private val adsEnabled: Boolean
        get() = !dataRepository.isPremium() && preferences.prefs.getBoolean("ads_app_open", false)

    fun fetchAd() {
        if (appOpenAd != null || loading || !adsEnabled) return
        loading = true
        AppOpenAd.load(
            application,
            application.getString(R.string.app_open_ad_id),
            AdRequest.Builder().build(),
            AppOpenAd.APP_OPEN_AD_ORIENTATION_PORTRAIT,
            object : AppOpenAd.AppOpenAdLoadCallback() {
                override fun onAdLoaded(ad: AppOpenAd) {
                    loading = false
                    appOpenAd = ad
                }

                override fun onAdFailedToLoad(loadAdError: LoadAdError) {
                    loading = false
                }
            })
    }

    private fun showAdIfAvailable(activity: Activity) {
        val ad = appOpenAd
        // With no ad to show, it starts a load instead, so a later return may have one.
        if (isShowingAd || ad == null || !adsEnabled) {
            fetchAd()
            return
        }
        ad.setFullScreenContentCallback(AppOpenAdCallback(this))
        ad.show(activity)
    }

    /**
     * At the very first start only a load begins; starts of further activities while another is
     * still started do nothing.
     */
    override fun onActivityStarted(activity: Activity) {
        startedActivities++
        if (startedActivities == 1 && wasInBackground) {
            showAdIfAvailable(activity)
        } else if (startedActivities == 1) {
            fetchAd()
        }
    }

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
        if (startedActivities == 0) wasInBackground = true
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}
}
