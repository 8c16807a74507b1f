/*
 * Opens the About screen while the billing test hooks offer two products, then clicks its buttons
 * and completes the purchase flow through those hooks. setUp resets the hooks and offers
 * "premium_15" and "premium" before each test, and tearDown resets them again. openAbout polls the
 * main looper until the activity has chosen a product, because billing setup and the price query
 * answer asynchronously. The purchase tests check the stored "isPremium" flag and the premium
 * button's visibility after the flow ends with OK or USER_CANCELED.
 */
package net.zalrenor.app.features.common.about

import android.content.Intent
import android.content.SharedPreferences
import android.os.Looper
import android.view.View
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.BillingTestHooks
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** Issue 13: the about screen, its e-mail buttons and the premium purchase through the billing stand-in. */
@RunWith(RobolectricTestRunner::class)
class AboutActivityTest {
    private lateinit var prefs: SharedPreferences

    @Before
    fun setUp() {
        val app = RuntimeEnvironment.getApplication()
        prefs = app.getSharedPreferences(app.packageName, 0)
        // Resetting first means products and purchases held by the hooks from an earlier test do
        // not carry over.
        BillingTestHooks.reset()
        BillingTestHooks.offerProduct("premium_15", "1,99 €")
        BillingTestHooks.offerProduct("premium", "2,99 €")
    }

    @After
    fun tearDown() = BillingTestHooks.reset()

    /** Opens the screen and waits until billing is set up and the product's price is queried. */
    private fun openAbout(): AboutActivity {
        val activity = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // Up to 200 turns with 10 ms sleeps, about two seconds, give an answer from another thread
        // time to reach the main looper; the loop stops once selectedSku is set.
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (activity.selectedSku != null) break
            Thread.sleep(10)
        }
        return activity
    }

    @Test
    fun showsVersionAndPremium_sendOpensMailChooser() {
        val activity = openAbout()
        assertEquals("Version 3.0.1", activity.views.tvVersion.text.toString())
        assertEquals(View.VISIBLE, activity.views.btnPremium.visibility)
        // The suffix is the price offered for premium_15, not for premium, so that is the product
        // the button sells.
        assertTrue(activity.views.btnPremium.text.toString().endsWith("1,99 €"))
        assertFalse(prefs.getBoolean("isPremium", false))

        activity.views.btnSend2.performClick()
        // Send wraps its mail in a chooser, and the mail intent itself is read from EXTRA_INTENT.
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val mail = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        assertEquals(Intent.ACTION_SEND, mail.action)
        assertArrayEquals(arrayOf("support@mail.example"), mail.getStringArrayExtra(Intent.EXTRA_EMAIL))

        activity.views.btnBack.performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun boughtPurchaseIsAcknowledgedAndMakesUserPremium() {
        val activity = openAbout()
        activity.views.btnPremium.performClick()
        assertTrue(BillingTestHooks.finishPurchaseFlow(BillingResponseCode.OK))
        // Idling runs the screen's handling of the finished flow on the main looper.
        shadowOf(Looper.getMainLooper()).idle()

        // Exactly one owned purchase must exist, and it must be acknowledged.
        assertTrue(BillingTestHooks.ownedPurchases().single().isAcknowledged)
        assertTrue(prefs.getBoolean("isPremium", false))
        assertEquals(View.GONE, activity.views.btnPremium.visibility)
        // reopened, the screen finds the purchase and keeps the button hidden
        assertEquals(View.GONE, openAbout().views.btnPremium.visibility)
        assertTrue(prefs.getBoolean("isPremium", false))
    }

    @Test
    fun cancelledPurchaseChangesNothing() {
        val activity = openAbout()
        activity.views.btnPremium.performClick()
        assertTrue(BillingTestHooks.finishPurchaseFlow(BillingResponseCode.USER_CANCELED))
        shadowOf(Looper.getMainLooper()).idle()

        // USER_CANCELED leaves no owned purchase, the flag false and the button visible.
        assertTrue(BillingTestHooks.ownedPurchases().isEmpty())
        assertFalse(prefs.getBoolean("isPremium", false))
        assertEquals(View.VISIBLE, activity.views.btnPremium.visibility)
    }
}
