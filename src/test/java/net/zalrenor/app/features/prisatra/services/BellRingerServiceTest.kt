/*
 * Drives BellRingerService under Robolectric and checks what ringing a Schedule produces: spoken
 * text on the shadow TextToSpeech, notifications, vibration patterns and media players. Most tests
 * fire RingTheBellAction directly through ring, which then drains the main looper; the first test
 * instead stores a schedule and hands its id to onHandleWork. Flags put in the service's
 * preferenceHelper before ringing switch the silent-mode mute, the mute window and the time limit.
 * Results that arrive after one looper drain are awaited with idleUntil.
 */
package net.zalrenor.app.features.prisatra.services

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Looper
import android.os.Vibrator
import app.reminder.notify.RingTheBellAction
import java.time.Duration
import java.util.Calendar
import kotlinx.coroutines.runBlocking
import net.zalrenor.app.VRApplication
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.utils.getHourOfDay
import net.zalrenor.app.utils.getMinute
import net.zalrenor.app.utils.getSpokenTime
import net.zalrenor.prisatra.R
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource

@RunWith(RobolectricTestRunner::class)
class BellRingerServiceTest {
    private val app get() = RuntimeEnvironment.getApplication() as VRApplication
    /**
     * JUnit makes a new instance of this class for each test, so every test gets its own freshly
     * created service.
     */
    private val service: BellRingerService = Robolectric.buildService(BellRingerService::class.java).create().get()
    private val tts get() = shadowOf(service.textToSpeech)
    /**
     * Read again on each access, so the condition given to idleUntil sees notifications posted
     * after it starts.
     */
    private val notifications get() = shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
    private val vibrator get() = shadowOf(app.getSystemService(Vibrator::class.java))

    private val soundUri = "android.resource://net.zalrenor.prisatra/raw/bell"

    /**
     * MediaInfo(1000, 0) gives the bell URI a 1000 ms duration and no preparation delay, so each
     * play ends after one second of looper time.
     */
    private fun registerSound() =
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(app, Uri.parse(soundUri)), ShadowMediaPlayer.MediaInfo(1000, 0))

    private fun Notification.title() = extras.getCharSequence(Notification.EXTRA_TITLE).toString()

    private fun ring(schedule: Schedule) {
        RingTheBellAction(service, schedule)()
        shadowOf(Looper.getMainLooper()).idle()
    }

    // Only the tests that wait for the reminder notification let the schedule show one.
    private fun speech(text: String, notify: Boolean = false) =
        Schedule(reminderText = "Tea", showNotification = notify, ttsEnabled = true, ttsText = text)

    @Test
    fun aSpeechOnlyScheduleNotifiesAndSpeaksItsTextWithTheTimeFilledIn() {
        // onHandleWork looks up this stored row's id through the SCHEDULE_ID extra.
        val id = runBlocking { app.dataRepository.room.scheduleDao.insertSchedule(speech("It is %t", notify = true)) }.toInt()
        // The spoken time is read both before and after the run because a minute may pass in
        // between, and the assertion accepts either text.
        val before = Calendar.getInstance().getSpokenTime(app)

        service.onHandleWork(Intent(app, BellRingerService::class.java).putExtra(Schedule.SCHEDULE_ID, id))
        idleUntil { tts.lastSpokenText != null && notifications.isNotEmpty() }

        assertTrue(tts.lastSpokenText, tts.lastSpokenText in setOf("It is $before", "It is ${Calendar.getInstance().getSpokenTime(app)}"))
        assertEquals("Tea", notifications.single().title())

        // without %t, %h and %m become the hour and the minute
        val now = Calendar.getInstance()
        ring(speech("%h hours %m"))
        assertEquals("${now.getHourOfDay(app)} hours ${now.getMinute()}", tts.lastSpokenText)
    }

    @Test
    fun soundThenSpeechPlaysTheSoundItsRepeatCountOfTimesThenSpeaks() {
        registerSound()
        val schedule = speech("done").apply {
            soundPath = soundUri; playSoundFirst = true; soundRepeat = Schedule.SOUND_REPEAT_PER_HOUR_24
        }
        // There is at least one play. With times = 3 the loop below idles twice and checks that
        // nothing was spoken, then the last idle lets the speech through.
        val times = maxOf(1, schedule.soundRepeatTime)
        ring(schedule)

        repeat(times - 1) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
            assertNull("spoke after play ${it + 1} of $times", tts.lastSpokenText)
        }
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1000))
        assertEquals("done", tts.lastSpokenText)
    }

    @Test
    fun vibrationFollowsThePatternLevelAndRepeatCount() {
        ring(Schedule(showNotification = false, vibrationPattern = 3, soundRepeat = Schedule.SOUND_REPEAT_ONCE))
        assertArrayEquals(longArrayOf(1000, 300), vibrator.pattern)

        val schedule = Schedule(showNotification = false, vibrationPattern = 5, soundRepeat = Schedule.SOUND_REPEAT_PER_HOUR_24)
        val times = maxOf(1, schedule.soundRepeatTime)
        ring(schedule)
        // Each repeat adds one on/off pair, so times = 3 gives 1000, 500, 1000, 500, 1000, 500.
        assertArrayEquals(LongArray(2 * times) { if (it % 2 == 0) 1000L else 500L }, vibrator.pattern)
    }

    @Test
    fun muteInSilentModeKeepsEverythingQuietOnlyWhileTheRingerIsSilent() {
        registerSound()
        var players = 0
        // Counts every MediaPlayer created, so the silent case can show the sound was never
        // started.
        ShadowMediaPlayer.setCreateListener { _, _ -> players++ }
        service.preferenceHelper.put("RING_BELL_MUTE_SILENT", true)
        val audioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.ringerMode = AudioManager.RINGER_MODE_SILENT
        val schedule = speech("hello").apply { soundPath = soundUri; playSoundFirst = false; vibrationPattern = 1 }

        ring(schedule)
        assertNull(tts.lastSpokenText)
        assertEquals(0, players)
        assertFalse(vibrator.isVibrating)

        // Only the ringer mode changes, with the same service and schedule, so the mute flag alone
        // does not silence the ring.
        audioManager.ringerMode = AudioManager.RINGER_MODE_NORMAL
        ring(schedule)
        assertEquals("hello", tts.lastSpokenText)
        assertTrue(vibrator.isVibrating)
    }

    @Test
    fun aMuteWindowWithinOneHourLeavesTheOtherHoursRinging() {
        service.preferenceHelper.put("RING_BELL_MUTE_TIME_RANGE", true)
        val from = Calendar.getInstance().apply { add(Calendar.HOUR_OF_DAY, 2); set(Calendar.MINUTE, 10) }
        service.preferenceHelper.put("RING_BELL_MUTE_TIME_RANGE_FROM", from.timeInMillis)
        // from is changed in place, so the window runs from minute 10 to minute 50 of the hour two
        // hours ahead, outside the present time.
        service.preferenceHelper.put("RING_BELL_MUTE_TIME_RANGE_TO", from.apply { set(Calendar.MINUTE, 50) }.timeInMillis)
        ring(speech("hello"))
        assertEquals("hello", tts.lastSpokenText)
    }

    @Test
    fun pastTheTimeLimitAFreeUserGetsOnlyTheLimitNoticeWhileAPremiumUserStillRings() {
        // A stop time one second in the past puts the service beyond the time limit.
        service.preferenceHelper.put("KEY_AUTO_STOP_TIME", System.currentTimeMillis() - 1000)

        ring(speech("hello", notify = true))
        assertNull(tts.lastSpokenText)
        // Only the limit notice is posted; the reminder's own notification is not.
        assertEquals(listOf(app.getString(R.string.time_limit_title)), notifications.map { it.title() })

        app.dataRepository.setPremium(true)
        ring(speech("hello", notify = true))
        assertEquals("hello", tts.lastSpokenText)
        // The count includes the limit notice left over from the free run.
        idleUntil { notifications.size == 2 }
        assertTrue(notifications.any { it.title() == "Tea" })
    }

    private fun idleUntil(condition: () -> Boolean) {
        // It tries at most 200 rounds with a 25 ms sleep each, about five seconds, before failing.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Sleeping gives work on other threads time to finish and post back to the main
            // looper.
            Thread.sleep(25)
        }
        throw AssertionError("timed out")
    }
}
