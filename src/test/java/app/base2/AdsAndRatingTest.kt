/*
 * Drives the About screen under Robolectric and reads back the shared preferences file that the
 * screen's ad and rating code writes. setUp binds that file before each test. openAbout builds the
 * activity through setup() and drains the main looper, so that work posted during start-up,
 * including a rating prompt, has run before any assertion. The banner test seeds flags and then
 * checks both the banner count and that the fetched config overwrote the flags. The rating tests
 * move "last_ask_time" by hand and answer the prompts through their buttons.
 */
package app.base2

import android.content.SharedPreferences
import android.os.Looper
import android.widget.RelativeLayout
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.gms.ads.AdView
import java.util.concurrent.TimeUnit
import net.zalrenor.app.features.common.about.AboutActivity
import net.zalrenor.prisatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Issue 14 on a real screen (About): banner for free users only, remote flags stored, the rating prompt. */
@RunWith(RobolectricTestRunner::class)
class AdsAndRatingTest {
    private lateinit var prefs: SharedPreferences

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        // Mode 0 is MODE_PRIVATE, and the file is named after the package; the assertions below
        // show the screen writes its flags and "last_ask_time" here.
        prefs = app.getSharedPreferences(app.packageName, 0)
    }

    private fun openAbout(): AboutActivity {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Idling runs posted work, so a prompt shown during start-up is what
        // ShadowDialog.getLatestDialog returns afterwards.
        shadowOf(Looper.getMainLooper()).idle()
        return activity
    }

    private fun banners(activity: AboutActivity): Int {
        val container = activity.findViewById<RelativeLayout>(R.id.adContainer)
        // Only AdView children are counted, so any other view in the container is ignored: 1 means
        // one banner, 0 means none.
        return (0 until container.childCount).count { container.getChildAt(it) is AdView }
    }

    @Test
    fun bannerOnlyForFreeUserWithFlag_andFetchedConfigOverwritesFlags() {
        prefs.edit().putBoolean("ads_banner_about", true).putBoolean("ads_banner", true)
            .putBoolean("ads_interstitial", true).putLong("sale_tier", 30L).commit()
        // With isPremium unset the user is free, and the stored flags are already in force when
        // the banner is placed, before the fetched values replace them.
        assertEquals(1, banners(openAbout()))
        // the fetched config (no server values: false / 0) replaced the stored flags and tier
        assertFalse(prefs.getBoolean("ads_banner", true))
        assertFalse(prefs.getBoolean("ads_banner_about", true))
        assertFalse(prefs.getBoolean("ads_interstitial", true))
        // The default of -5 tells a missing key apart: reading 0 proves the fetch stored a zero
        // tier.
        assertEquals(0L, prefs.getLong("sale_tier", -5L))

        prefs.edit().putBoolean("ads_banner_about", true).putBoolean("isPremium", true).commit()
        // Only the about flag and isPremium are set again, while ads_banner still holds false from
        // the fetch, so the assertion covers exactly this combination.
        assertEquals(0, banners(openAbout()))
    }

    @Test
    fun ratingPromptAfterIntervalAndNotAgainAfterAnswer() {
        // first visit only starts the interval
        openAbout()
        // A fresh install has no "last_ask_time", so the first visit records a start time instead
        // of prompting.
        assertTrue(ShadowDialog.getLatestDialog() == null)
        val started = prefs.getLong("last_ask_time", -2L)
        // The default of -2 tells a missing key apart; a positive value is the recorded start.
        assertTrue(started > 0)

        // Four days back must be past the interval, because the next open is expected to prompt.
        prefs.edit().putLong("last_ask_time", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).commit()
        openAbout()
        val prompt = ShadowDialog.getLatestDialog() as MaterialDialog
        assertTrue(prompt.isShowing)
        // The negative button is mode 1 of RatingDialogAction: it dismisses the prompt and shows a
        // separate feedback dialog.
        prompt.getActionButton(WhichButton.NEGATIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(prompt.isShowing)
        // "no" offers the feedback mail and restarts the interval
        val feedback = ShadowDialog.getLatestDialog() as MaterialDialog
        assertNotSame(prompt, feedback)
        // Mode 1 stores System.currentTimeMillis(), so the stored value lies within a minute of
        // now.
        assertTrue(System.currentTimeMillis() - prefs.getLong("last_ask_time", 0L) < 60_000)
        feedback.getActionButton(WhichButton.NEGATIVE).performClick()

        openAbout()
        // The same object as before means no new dialog appeared, because the interval was just
        // restarted.
        assertTrue(ShadowDialog.getLatestDialog() === feedback)
    }

    @Test
    fun ratingYesTurnsThePromptOff() {
        // A value of 1 ms after the epoch is past any interval, so the first open prompts at once.
        prefs.edit().putLong("last_ask_time", 1L).commit()
        openAbout()
        val prompt = ShadowDialog.getLatestDialog() as MaterialDialog
        prompt.getActionButton(WhichButton.POSITIVE).performClick()
        // Mode 0 stores -1 before it opens the store page.
        assertEquals(-1L, prefs.getLong("last_ask_time", 0L))
        // Only the scheme is checked; the uri also carries the package name.
        assertEquals("market", shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity.data!!.scheme)
        openAbout()
        // With -1 stored, reopening shows no new dialog.
        assertTrue(ShadowDialog.getLatestDialog() === prompt)
    }
}
