/*
 * Drives SettingsActivity through its widgets and checks each value in the app's PreferenceStore.
 * A second activity, built after the first is destroyed, must then show the stored values. Each
 * setting is stored on its own trigger: a list item click for the language, the IME done action
 * for the text, a progress change for the volume and a dialog row click for the channel.
 * MediaPlayer is given media info before each test, so the screen's sounds can be prepared.
 */
package net.zalrenor.app.features.common.settings

import android.os.Looper
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.SeekBar
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import net.zalrenor.app.VRApplication
import net.zalrenor.prisatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer

/** The settings screen of issue 11: each setting is stored where it is read and shown again on reopening. */
@RunWith(RobolectricTestRunner::class)
class SettingsScreenTest {
    /**
     * As a getter it resolves the application only when read, inside a running test.
     */
    private val preferences get() = (RuntimeEnvironment.getApplication() as VRApplication).preferences

    @Before
    fun everySoundPlays() {
        // Any data source gets a duration of 300 ms and no preparation delay.
        ShadowMediaPlayer.setMediaInfoProvider { ShadowMediaPlayer.MediaInfo(300, 0) }
    }

    @Test
    fun chosenSettingsAreStoredAndShownAgain() {
        val first = Robolectric.buildActivity(SettingsActivity::class.java).setup()
        val activity = first.get()

        val spinner = activity.findViewById<TextView>(R.id.soundSpinner)
        spinner.performClick()
        val languages = ShadowAlertDialog.getLatestAlertDialog()
        val adapter = languages.listView.adapter
        // The item is found by its label, not by position; the value stored for it is the code
        // "fr".
        shadowOf(languages).clickOnItem((0 until adapter.count).first { adapter.getItem(it).toString() == "French" })
        assertEquals("fr", preferences.get("KEY_TTS_LANGUAGE", ""))

        val text = activity.findViewById<TextView>(R.id.titleInput)
        text.text = "Bonjour, il est %t"
        // Setting the text alone stores nothing: the key still gives the default.
        assertEquals("It is %h hours %m minutes", preferences.get("KEY_TTS_TEXT", "It is %h hours %m minutes"))
        text.onEditorAction(EditorInfo.IME_ACTION_DONE)
        assertEquals("Bonjour, il est %t", preferences.get("KEY_TTS_TEXT", ""))

        val volume = activity.findViewById<SeekBar>(R.id.volumeSeekBar)
        val explain = activity.findViewById<TextView>(R.id.helpText)
        // Progress 4 is stored as 10, and the help text shows 100 minus the stored value: 90%.
        volume.progress = 4
        assertEquals(10, preferences.prefs.getInt("key_volume", 0))
        assertTrue(explain.text.contains("90%"))
        volume.progress = 40
        // Progress 40 is stored unchanged.
        assertEquals(40, preferences.prefs.getInt("key_volume", 0))

        activity.findViewById<View>(R.id.optionsRow).performClick()
        // The channel dialog's rows live in a RecyclerView, which must be measured and laid out at
        // 1080 by 1920 before its rows exist as children to click.
        val channels = ShadowDialog.getLatestDialog().findViewById<RecyclerView>(com.afollestad.materialdialogs.R.id.md_recyclerview_content)
        channels.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST))
        channels.layout(0, 0, 1080, 1920)
        // Row 1 is the channel labelled "Music", with index 1 in the sound player.
        channels.getChildAt(1).performClick()
        // Idling runs the dialog's posted work before the label is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("Music", activity.findViewById<TextView>(R.id.valueText).text.toString())
        assertEquals(1, activity.soundPlayer.getChannel())
        // Destroying the first activity means the second one can only read what was stored.
        first.pause().stop().destroy()

        val again = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        assertEquals("French", again.findViewById<TextView>(R.id.soundSpinner).text.toString())
        assertEquals("Bonjour, il est %t", again.findViewById<TextView>(R.id.titleInput).text.toString())
        assertEquals(40, again.findViewById<SeekBar>(R.id.volumeSeekBar).progress)
        // 100 minus the stored 40 gives 60%.
        assertEquals("Reminders play 60% quieter than the channel volume", again.findViewById<TextView>(R.id.helpText).text.toString())
        assertEquals("Music", again.findViewById<TextView>(R.id.valueText).text.toString())

        again.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(again.isFinishing)
    }
}
