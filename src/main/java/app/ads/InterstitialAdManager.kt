package app.ads

import android.app.Activity
import android.content.Context
import android.util.Log
import app.data.repositories.DataRepository
import app.prefs.PreferenceStore
import com.google.android.gms.ads.AdError
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import net.zalrenor.prisatra.R

/**
 * Keeps one interstitial ad ready for the screens that show one after saving. An ad is loaded and
 * shown only for a free user with the "ads_interstitial" flag on; the screen's close callback runs
 * once the ad is closed or fails to show, and at once when there is no ad to show.
 */
class InterstitialAdManager(
    private val context: Context,
    private val dataRepository: DataRepository,
    private val preferences: PreferenceStore
) {

    companion object {
        /** Set by the application once it starts; null until then. */
        @JvmField
        var instance: InterstitialAdManager? = null

        @JvmStatic
        fun get(): InterstitialAdManager? = instance
    }

    /**
     * The ready ad. showAd clears it before showing, so one ad is never handed out twice.
     */
    private var interstitialAd: InterstitialAd? = null

    /**
     * True while a load is running, so fetchAd never starts a second one.
     */
    private var loading = false

    /**
     * Read on every call, so a purchase or a flag change takes effect at the next fetch or show.
     */
    private val adsEnabled: Boolean
        get() = !dataRepository.isPremium() && preferences.prefs.getBoolean("ads_interstitial", false)

    /** Suspends until the ad network answers; throws with the error message when nothing loads. */
    private suspend fun loadAd(): InterstitialAd = suspendCancellableCoroutine<Any> { continuation ->
        InterstitialAd.load(
            context,
            context.getString(R.string.interstitial_species_detail_id),
            AdRequest.Builder().build(),
            AdLoadCallback(continuation)
        )
    } as InterstitialAd

    /** Starts loading the next ad unless one is ready, loading, or ads are off. */
    fun fetchAd() {
        if (interstitialAd != null || loading || !adsEnabled) return
        loading = true
        // Runs on the main thread, where showAd also reads interstitialAd.
        GlobalScope.launch(Dispatchers.Main) {
            try {
                interstitialAd = loadAd()
            } catch (e: Exception) {
                Log.e("Ads", "interstitial failed to load -> ${e.message}")
            } finally {
                // Cleared on success and on failure alike, so a later fetchAd can try again.
                loading = false
            }
        }
    }

    fun showAd(activity: Activity, onClosed: StringConsumer) {
        val ad = interstitialAd
        // Even with no ad, the screen still gets its close callback, and a load starts for next
        // time.
        if (ad == null || !adsEnabled) {
            onClosed.accept("no ad")
            fetchAd()
            return
        }
        // Taken out before show(). The callbacks below then fetch the next ad.
        interstitialAd = null
        ad.setFullScreenContentCallback(object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                onClosed.accept("dismissed")
                fetchAd()
            }

            override fun onAdFailedToShowFullScreenContent(adError: AdError) {
                onClosed.accept(adError.message)
                fetchAd()
            }
        })
        ad.show(activity)
    }
}
