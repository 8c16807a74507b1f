/*
 * Base activity that runs a fixed startup sequence for its subclasses, optionally places a banner
 * ad, and periodically asks for an app rating. onCreate calls the abstract hooks in the order
 * initBinding, initViews, banner setup, then initListeners, so the layout holding adContainer must
 * be in place before the banner is looked up. Both onCreate and onResume point the navigator at
 * this activity through a weak reference. Rating prompts are timed from a "last_ask_time"
 * preference, which onResume seeds and then compares against an interval read from "ask_counter".
 */
package app.base2

import android.net.ConnectivityManager
import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.prefs.PreferenceStore
import app.data.repositories.DataRepository
import app.navigation.Navigator
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.afollestad.materialdialogs.MaterialDialog
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView
import com.google.android.gms.ads.MobileAds
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import net.zalrenor.prisatra.R
import androidx.appcompat.app.AppCompatActivity
import unnamed.RatingDialogAction

abstract class BaseAdActivity : AppCompatActivity() {

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }

    /**
     * This and the other lateinit fields must be assigned before onCreate runs, because onCreate
     * and onResume read navigator, remoteConfig and preferenceHelper; reading an unassigned one
     * throws UninitializedPropertyAccessException.
     */
    lateinit var dataRepository: DataRepository

    lateinit var navigator: Navigator

    lateinit var preferenceHelper: PreferenceStore

    lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var remoteConfig: FirebaseRemoteConfig

    /**
     * Reads the stored "ads_banner" flag, false when it is not set.
     */
    val isAdsBannerEnabled: Boolean get() = preferenceHelper.db.getBoolean("ads_banner", false)

    abstract fun initBinding()

    abstract fun initViews()

    abstract fun initListeners()

    abstract fun hasAdBanner(): Boolean

    abstract val adUnitId: String

    /**
     * True whenever the repository does not report premium, so reading it before dataRepository is
     * assigned throws.
     */
    val isFreeUser: Boolean
        get() = !dataRepository.isPremium()

    /** The About screen's name for a free user, the one who may see ads. */
    val isAdsSupported: Boolean
        get() = isFreeUser

    /** True while the device has a connected network, which a banner needs to load. */
    fun isNetworkReady(): Boolean {
        val connectivityManager = getSystemService(CONNECTIVITY_SERVICE) as ConnectivityManager
        @Suppress("DEPRECATION")
        return connectivityManager.activeNetworkInfo?.isConnected == true
    }

    fun setLastAskTime(millis: Long) {
        preferenceHelper.put("last_ask_time", millis)
    }

    fun showSnackbar(message: String) {
        val rootView = window.decorView.rootView ?: return
        val snackBar: Snackbar =
            Snackbar.make(rootView, message, Snackbar.LENGTH_SHORT)
        snackBar.show()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initBinding()
        initViews()
        //init banner ads
        if (hasAdBanner()) {
            // Null when the subclass layout has no adContainer view, in which case no AdView is
            // created or loaded.
            val adContainer = findViewById<RelativeLayout>(R.id.adContainer)
            if (adContainer != null) {
                val adView = AdView(this)
                adView.adSize = AdSize.BANNER
                adView.adUnitId = adUnitId
                adContainer.addView(adView)
                MobileAds.initialize(this, NoOpAdListener.INSTANCE)
                adView.loadAd(AdRequest.Builder().build())
            }
        }
        initListeners()

        // A weak reference lets the navigator reach the activity without keeping it alive after it
        // is destroyed.
        navigator.activityRef = WeakReference(this)

        // Passing the activity scopes the completion listener to this activity's lifecycle, so it
        // is removed when the activity stops.
        remoteConfig.fetchAndActivate().addOnCompleteListener(this, AdsConfigListener<Boolean>(this))
    }

    public override fun onResume() {
        super.onResume()
        // Reassigned on every resume so the navigator points at whichever activity has returned to
        // the foreground.
        navigator.activityRef = WeakReference(this)
        val adContainer = findViewById<RelativeLayout>(R.id.adContainer)
        adContainer?.visibility = View.VISIBLE
        // -2 means the key was never stored, and seeding it with the current time makes the first
        // prompt wait a full interval instead of firing at once.
        if (preferenceHelper.db.getLong("last_ask_time", -2L) == -2L) {
            setLastAskTime(System.currentTimeMillis())
        }
        val lastAskTime = preferenceHelper.db.getLong("last_ask_time", System.currentTimeMillis())
        val askCounter = preferenceHelper.db.getLong("ask_counter", 3L) // days between rating prompts
        // A stored -1 turns prompting off. With the default interval of 3, the dialog shows once
        // more than 259,200,000 ms have passed since last_ask_time.
        if (lastAskTime != -1L && System.currentTimeMillis() - lastAskTime > TimeUnit.DAYS.toMillis(askCounter)) {
            val dialog = MaterialDialog(this)
            dialog.title(null, "Hi")
            dialog.message(null, getString(R.string.rating_1), null)
            dialog.icon(R.mipmap.ic_launcher, null)
            dialog.positiveButton(R.string.yes, null, RatingDialogAction(0, this))
            dialog.negativeButton(R.string.no, null, RatingDialogAction(1, this))
            dialog.show()
        }
    }

}
