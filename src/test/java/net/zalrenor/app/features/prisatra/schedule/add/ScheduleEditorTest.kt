/*
 * Exercises the reminder editor in the seeded water-drinking group. It covers creating a weekly
 * reminder and reading it back, refusing blank text, test playback, deleting, taking speech
 * defaults from settings, and the interstitial shown after a save. The repository comes straight
 * from the application and is seeded in setup, and no main screen is started. Alarm work the
 * editor queues is caught by the RecordingJobScheduler shadow and run by hand through
 * AlarmGeneratorService, and alarms are then read from the shadow AlarmManager. Speech, sound and
 * dialogs run on Robolectric shadows, so the tests drive them by clicks and by calling their
 * listeners directly.
 */
package net.zalrenor.app.features.prisatra.schedule.add

import android.app.Activity
import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Looper
import android.speech.tts.Voice
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.TextView
import android.widget.TimePicker
import app.ads.InterstitialAdManager
import com.afollestad.materialdialogs.MaterialDialog
import com.afollestad.materialdialogs.WhichButton
import com.afollestad.materialdialogs.actions.getActionButton
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import java.util.Locale
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import net.zalrenor.app.VRApplication
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.common.settings.SettingsActivity
import net.zalrenor.app.features.prisatra.receivers.ScheduleAlarmReceiver
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService
import net.zalrenor.app.features.prisatra.services.RecordingJobScheduler
import net.zalrenor.prisatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.ShadowTextToSpeech
import org.robolectric.shadows.util.DataSource

/** The schedule editor of issue 8, used as a new user would in the "Water drinking" group (2). */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class ScheduleEditorTest {
    /**
     * Read through the application, not through a screen, since a single test here can open
     * several editors.
     */
    private val repository get() = (RuntimeEnvironment.getApplication() as VRApplication).dataRepository
    /**
     * A new query of group 2's schedules on each read; the group starts with none, so after one
     * save single() picks that reminder.
     */
    private val water get() = runBlocking { repository.room.scheduleDao.getSchedulesByGroupIds(listOf(2)) }

    @Before
    fun seed() {
        // No main screen runs in these tests, so the default groups and their schedules are seeded
        // directly.
        runBlocking { repository.generateGroupData() }
        // Takes out the work that seeding recorded, so later take() calls return the work queued
        // by the test itself.
        RecordingJobScheduler.take()
        // One installed English voice, so turning speech on needs no voice download.
        ShadowTextToSpeech.addVoice(Voice("en-us-local", Locale.US, Voice.QUALITY_NORMAL, Voice.LATENCY_NORMAL, false, emptySet()))
    }

    @Test
    fun newWeeklyReminderSavesWithItsAlarm_andReopensWithItsValues() {
        val editor = open(null)
        assertEquals("New reminder", editor.views.tvTitle.text.toString())
        // A new reminder has no delete button.
        assertEquals(View.GONE, editor.views.btnDelete.visibility)
        editor.views.edtRemindText.setText("Drink water")
        editor.views.spRepeat.performClick()
        // REPEAT_WEEKLY is passed as the item's position in the repeat dialog, so the mode
        // constants match the list's order.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(Schedule.REPEAT_WEEKLY)
        idle()
        // Picking weekly shows the day-of-week row.
        assertEquals(View.VISIBLE, editor.views.laDayOfWeek.visibility)
        // Tapping a day toggles it; Monday and Wednesday are picked.
        editor.views.tvMon.performClick()
        editor.views.tvWed.performClick()
        editor.views.tvTime.performClick()
        val picker = ShadowDialog.getLatestDialog() as MaterialDialog
        // The time is set on the dialog's picker, and the positive button writes 9:30 back to the
        // editor.
        picker.findViewById<TimePicker>(R.id.datetimeTimePicker).apply { hour = 9; minute = 30 }
        picker.getActionButton(WhichButton.POSITIVE).performClick()
        editor.views.swTTS.performClick()
        // Switching speech on shows its text field.
        assertEquals(View.VISIBLE, editor.views.laTTS.visibility)
        editor.views.edtTtsText.setText("Time to drink")
        editor.views.btnSave.performClick()
        waitFor { editor.isFinishing }

        val saved = water.single()
        assertEquals("Drink water", saved.reminderText)
        assertEquals(Schedule.REPEAT_WEEKLY, saved.repeatMode)
        // Days are compared Monday to Sunday, so the two picks give true, false, true and then
        // four falses.
        assertEquals(listOf(true, false, true, false, false, false, false),
            with(saved) { listOf(repeatMon, repeatTue, repeatWed, repeatThu, repeatFri, repeatSat, repeatSun) })
        assertEquals(9 to 30, saved.hour to saved.minute)
        assertTrue(saved.ttsEnabled)
        assertEquals("Time to drink", saved.ttsText)
        // Saving queued the alarm work; running it sets the schedule's alarm.
        val service = Robolectric.buildService(AlarmGeneratorService::class.java).create().get()
        // Runs each recorded work item in turn on the test thread.
        for (work in RecordingJobScheduler.take()) service.onHandleWork(work)
        assertTrue(alarmedScheduleIds().contains(saved.id))

        val reopened = open(saved.id)
        assertEquals("Edit reminder", reopened.views.tvTitle.text.toString())
        assertEquals(View.VISIBLE, reopened.views.btnDelete.visibility)
        assertEquals("Drink water", reopened.views.edtRemindText.text.toString())
        assertEquals("Weekly", reopened.views.spRepeat.text.toString())
        // The time is shown as two-digit hour and minute around a spaced colon, so 9:30 reads 09 :
        // 30.
        assertEquals("09 : 30", reopened.views.tvTime.text.toString())
        // A picked day is drawn white and an unpicked one dark gray.
        assertEquals(Color.WHITE, reopened.views.tvMon.currentTextColor)
        assertEquals(Color.DKGRAY, reopened.views.tvTue.currentTextColor)
        assertEquals(Color.WHITE, reopened.views.tvWed.currentTextColor)
        assertTrue(reopened.views.swTTS.isChecked)
        assertEquals("Time to drink", reopened.views.edtTtsText.text.toString())
    }

    @Test
    fun blankTextIsRefused_testSpeaks_deleteAsksThenRemoves() {
        val editor = open(null)
        // Spaces alone count as blank, so the save is refused.
        editor.views.edtRemindText.setText("   ")
        editor.views.swTTS.performClick()
        editor.views.edtTtsText.setText("Time to drink")
        editor.views.btnSave.performClick()
        idle()
        assertEquals("cannot be left blank", editor.views.tilReminderText.error.toString())
        assertFalse(editor.isFinishing)
        // Nothing reached the database.
        assertTrue(water.isEmpty())

        // Test playback works on the unsaved form, speaking the text already typed.
        editor.views.btnTest.performClick()
        val tts = shadowOf(editor.tts)
        assertEquals("Time to drink", tts.lastSpokenText)
        // The button waits for the speech to end before a new test.
        assertFalse(editor.views.btnTest.isEnabled)

        // The first speaking-clock schedule: Cancel keeps it, Delete removes it and its alarm and closes the screen.
        val service = Robolectric.buildService(AlarmGeneratorService::class.java).create().get()
        // The alarm for schedule 1 is made directly, so its removal on delete can be checked.
        AlarmGeneratorService.createAlarm(service, runBlocking { repository.getSchedule(1) }!!)
        assertTrue(alarmedScheduleIds().contains(1))
        val clock = open(1)
        clock.views.btnDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        idle()
        assertFalse(clock.isFinishing)
        clock.views.btnDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        waitFor { clock.isFinishing }
        assertNull(runBlocking { repository.getSchedule(1) })
        // Group 1 had 13 seeded schedules, so one delete leaves 12.
        assertEquals(12, runBlocking { repository.room.scheduleDao.getSchedulesByGroupIds(listOf(1)) }.size)
        assertFalse(alarmedScheduleIds().contains(1))

        // Speech before sound: a speech error, told on the engine's thread, frees the button on the screen's thread.
        val bell = "android.resource://net.zalrenor.prisatra/raw/bell"
        // Registers a 1000 ms duration for the bell's source, so the shadow media player can
        // prepare it.
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(RuntimeEnvironment.getApplication(), Uri.parse(bell)), ShadowMediaPlayer.MediaInfo(1000, 0))
        // With speech on and playSoundFirst false, playback speaks before the bell; insertSchedule
        // returns a Long row id, converted to the Int the intent takes.
        val speechFirst = runBlocking { repository.room.scheduleDao.insertSchedule(Schedule(groupId = 2, reminderText = "Tea",
            soundPath = bell, playSoundFirst = false, ttsEnabled = true, ttsText = "Tea time")) }.toInt()
        val speaker = open(speechFirst)
        speaker.views.btnTest.performClick()
        assertEquals("Tea time", shadowOf(speaker.tts).lastSpokenText)
        assertFalse(speaker.views.btnTest.isEnabled)
        var failure: Throwable? = null
        // The error is raised on a new thread, as the engine would raise it; any exception is kept
        // and checked after join, since one thrown on that thread would not fail the test.
        thread { try { shadowOf(speaker.tts).utteranceProgressListener.onError("failed") } catch (e: Throwable) { failure = e } }.join()
        // The button is re-enabled on the main thread, so the looper must run before it is
        // checked.
        idle()
        assertNull(failure)
        assertTrue(speaker.views.btnTest.isEnabled)
    }

    @Test
    fun newReminderStartsWithTheSettingsSpeechLanguageAndText() {
        val settings = Robolectric.buildActivity(SettingsActivity::class.java).setup().get()
        // The spinner opens the speech-language list, and German is found by its label rather than
        // by position.
        settings.findViewById<TextView>(R.id.soundSpinner).performClick()
        val languages = ShadowAlertDialog.getLatestAlertDialog()
        shadowOf(languages).clickOnItem((0 until languages.listView.adapter.count).first { languages.listView.adapter.getItem(it) == "German" })
        // The default text is submitted through the input's Done action, as the keyboard would
        // submit it.
        settings.findViewById<TextView>(R.id.titleInput).apply { text = "Zeit fuer Wasser um %t" }.onEditorAction(EditorInfo.IME_ACTION_DONE)

        // The engine speaks English and German, so the editor lists both.
        ShadowTextToSpeech.addLanguageAvailability(Locale("en", "US", "engine"))
        // Both locales are added before the editor opens, so its language list is built with them.
        ShadowTextToSpeech.addLanguageAvailability(Locale("de", "DE", "engine"))
        val editor = open(null)
        editor.views.swTTS.performClick()
        // A new reminder with speech on takes its language and text from settings, with %t kept as
        // typed.
        assertEquals("German", editor.views.spLanguages.text.toString())
        assertEquals("Zeit fuer Wasser um %t", editor.views.edtTtsText.text.toString())
    }

    @Test
    fun closingTheInterstitialAfterSavingClosesTheScreen() {
        val editor = open(null)
        // Set once the screen has copied the remote ad flags, with an interstitial ready to show.
        editor.preferenceHelper.put("ads_interstitial", true)
        val ad = ShownAd()
        InterstitialAdManager::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }
            .set(InterstitialAdManager.get(), ad)
        editor.views.edtRemindText.setText("Drink water")
        editor.views.btnSave.performClick()
        waitFor { ad.shownOn != null }
        // The schedule is already stored while the ad is on screen.
        assertEquals(1, water.size)
        assertFalse(editor.isFinishing)
        ad.callback!!.onAdDismissedFullScreenContent()
        // Dismissing the ad finishes the editor inside the callback, with no idle.
        assertTrue(editor.isFinishing)
    }

    /**
     * Fake interstitial that shows nothing; it keeps the screen's callback and the activity it was
     * shown on.
     */
    private class ShownAd : InterstitialAd() {
        var callback: FullScreenContentCallback? = null
        var shownOn: Activity? = null
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
        override fun show(activity: Activity) { shownOn = activity }
    }

    /** Opens the editor for the group as the schedule list does, and waits for its schedule. */
    private fun open(scheduleId: Int?): DailyScheduleAddingActivity {
        // Group 2 is always passed, and a schedule id is added only for editing.
        val intent = Intent(RuntimeEnvironment.getApplication(), DailyScheduleAddingActivity::class.java).putExtra("GROUP_ID", 2)
        if (scheduleId != null) intent.putExtra(Schedule.SCHEDULE_ID, scheduleId)
        val activity = Robolectric.buildActivity(DailyScheduleAddingActivity::class.java, intent).setup().get()
        // The time field is filled once the editor has set up its values, new or loaded, so an
        // empty field means the screen is not ready yet.
        waitFor { activity.views.tvTime.text.isNotEmpty() }
        return activity
    }

    /**
     * Maps each alarm aimed at the schedule receiver to its schedule id, or 0 if the extra is
     * missing; duplicates are kept.
     */
    private fun alarmedScheduleIds(): List<Int> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }
            .filter { it.component?.className == ScheduleAlarmReceiver::class.java.name }
            .map { it.getIntExtra(Schedule.SCHEDULE_ID, 0) }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds, before
     * failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met in time")
    }
}
