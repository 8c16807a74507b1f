package app.base2

import android.os.Bundle
import android.view.View
import android.widget.RelativeLayout
import app.prefs.PreferenceStore
import app.data.repositories.DataRepository
import app.navigation.Navigator
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import d.a.a.e
import d.a.a.f
import d.d.b.c.a.i
import d.d.d.a0.g_2
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import net.zalrenor.prisatra.R
import r.b.c.j
import unnamed.RatingDialogAction

abstract class BaseAdActivity : j() {

    companion object {
        @JvmField
        val DEFAULT_STATE = 0
    }

    lateinit var dataRepository: DataRepository

    lateinit var navigator: Navigator

    lateinit var preferenceHelper: PreferenceStore

    lateinit var firebaseAnalytics: FirebaseAnalytics

    lateinit var remoteConfig: g_2

    /**
     * Reads the stored "ads_banner" flag, false when it is not set.
     */
    fun getIsAdsBannerEnabled(): Boolean = preferenceHelper.db.getBoolean("ads_banner", false)

    abstract fun initBinding()

    abstract fun initViews()

    abstract fun initListeners()

    abstract val hasAdBanner: Boolean

    abstract val adUnitId: String

    val isFreeUser: Boolean
        get() = !dataRepository.isPremium()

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

        // Views must exist before findViewById looks up the ad container below.
        initBinding()
        initViews()
        //init banner ads
        if (hasAdBanner) {
            // Subclasses that report a banner but have no adContainer in their layout get no ad
            // and no error.
            val adContainer = findViewById<RelativeLayout>(R.id.adContainer)
            if (adContainer != null) {
                val adView = i(this)
                adView.adSize = d.d.b.c.a.g_2.n
                adView.adUnitId = adUnitId
                adContainer.addView(adView)
                f.m(this, NoOpAdListener.INSTANCE)
                val adRequestBuilder = d.d.b.c.a.f.a()
                adView.a(d.d.b.c.a.f(adRequestBuilder))
            }
        }
        initListeners()

        // A weak reference lets the navigator reach the current screen without keeping a finished
        // activity in memory; onResume sets it again so it tracks whichever activity is in front.
        navigator.activityRef = WeakReference(this)

        remoteConfig.fetchAndActivate().b(this, AdsConfigListener(this))
    }

    public override fun onResume() {
        super.onResume()
        navigator.activityRef = WeakReference(this)
        val adContainer = findViewById<RelativeLayout>(R.id.adContainer)
        adContainer?.visibility = View.VISIBLE
        // -2 marks a missing "last_ask_time"; a first resume stores the current time, so the
        // rating prompt waits a full interval instead of showing at once.
        if (preferenceHelper.db.getLong("last_ask_time", -2L) == -2L) {
            setLastAskTime(System.currentTimeMillis())
        }
        // The default never applies, since the step above always stores a value when the key is
        // missing.
        val lastAskTime = preferenceHelper.db.getLong("last_ask_time", System.currentTimeMillis())
        val askCounter = preferenceHelper.db.getLong("ask_counter", 3L) // days between rating prompts
        // -1 stored as "last_ask_time" turns the prompt off for good. With the default
        // "ask_counter" of 3, the prompt shows once more than 3 days (259,200,000 ms) have passed
        // since the stored time.
        if (lastAskTime != -1L && System.currentTimeMillis() - lastAskTime > TimeUnit.DAYS.toMillis(askCounter)) {
            val dialogBuilder = e(this)
            dialogBuilder.g(null, "Hi")
            e.c(dialogBuilder, null, getString(R.string.rating_1), null, 4)
            e.a(dialogBuilder, R.mipmap.ic_launcher, null, 2)
            e.e(dialogBuilder, R.string.yes, null, RatingDialogAction(0, this), 2)
            e.d(dialogBuilder, R.string.no, null, RatingDialogAction(1, this), 2)
            dialogBuilder.show()
        }
    }

}
