/*
 * Opens TroubleshootActivity, clicks each button and reads the intent it started from the shadow
 * activity. The second test checks that a dismissed battery warning stays hidden in a new
 * instance. It then clears the preferences and marks the app as exempt from battery optimisation,
 * and checks that the warning is still absent.
 */
package net.zalrenor.app.features.common.troubleshoot

import android.content.Context
import android.os.PowerManager
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.view.View
import net.zalrenor.prisatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The troubleshoot screen of issue 12: each button's intent and the battery warning. */
@RunWith(RobolectricTestRunner::class)
class TroubleshootScreenTest {

    @Test
    fun buttonsStartTheirIntents() {
        val activity = Robolectric.buildActivity(TroubleshootActivity::class.java).setup().get()
        // Clicks the view and returns the latest started intent; the result of performClick is
        // ignored.
        fun clickAndGetIntent(id: Int) = activity.findViewById<View>(id).performClick().let { shadowOf(activity).nextStartedActivity }

        val tts = clickAndGetIntent(R.id.menuButton)
        assertEquals(TextToSpeech.Engine.ACTION_INSTALL_TTS_DATA, tts.action)
        // The install action names a single engine package instead of letting the user pick.
        assertEquals("com.google.android.tts", tts.`package`)
        // All four buttons open this app's details page, with a "package:" uri.
        for (id in listOf(R.id.addButton, R.id.removeButton, R.id.upButton, R.id.downButton)) {
            val details = clickAndGetIntent(id)
            assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, details.action)
            assertEquals("package:" + activity.packageName, details.dataString)
        }
        val battery = clickAndGetIntent(R.id.confirmButton)
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, battery.action)

        activity.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(activity.isFinishing)
    }

    @Test
    fun dismissedBatteryWarningStaysHidden_andAnExemptAppGetsNone() {
        val first = Robolectric.buildActivity(TroubleshootActivity::class.java).setup()
        val warning = first.get().findViewById<View>(R.id.cancelButton)
        // A new screen for an app that is not exempt shows the warning.
        assertEquals(View.VISIBLE, warning.visibility)
        warning.performClick()
        assertEquals(View.GONE, warning.visibility)
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(TroubleshootActivity::class.java).setup().get()
        assertEquals(View.GONE, again.findViewById<View>(R.id.cancelButton).visibility)

        val app = RuntimeEnvironment.getApplication()
        // Clearing the preferences removes the dismissal, so the hidden warning below is due only
        // to the exemption.
        app.getSharedPreferences(app.packageName, Context.MODE_PRIVATE).edit().clear().commit()
        shadowOf(app.getSystemService(PowerManager::class.java)).setIgnoringBatteryOptimizations(app.packageName, true)
        val exempt = Robolectric.buildActivity(TroubleshootActivity::class.java).setup().get()
        assertEquals(View.GONE, exempt.findViewById<View>(R.id.cancelButton).visibility)
    }
}
