/*
 * Decides what happens when a schedule fires, and starts the ringing it allows. If the stored time
 * limit has passed and the account is not unlimited, it posts a notification that opens
 * SplashActivity and stops. Otherwise it works out three mute conditions from the ringer mode,
 * airplane mode and a stored daily time range, each switched on by its own preference. If none
 * applies, it starts vibration and then sound, speech or both. When both are set, playSoundFirst
 * picks the order, and a completion listener starts the second step.
 */
package app.reminder.notify

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.provider.Settings
import android.speech.tts.TextToSpeech
import android.text.SpannableString
import android.text.Spanned
import android.text.style.TtsSpan
import android.util.Log
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.UUID
import java.util.concurrent.TimeUnit
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.common.splash.SplashActivity
import net.zalrenor.app.features.prisatra.services.BellRingerService
import net.zalrenor.app.utils.getHourOfDay
import net.zalrenor.app.utils.getMinute
import net.zalrenor.app.utils.getSpokenTime
import net.zalrenor.prisatra.R
import app.prefs.PreferenceStore

/**
 * Each invoke reads the service's preferences and the clock again, so a setting changed between
 * firings takes effect on the next one.
 */
internal class RingTheBellAction(private val service: BellRingerService,
                                 private val schedule: Schedule) {
    operator fun invoke() {

        // ring only while the time limit has not passed or no limit applies
        if (System.currentTimeMillis() < service.dataRepository.getTimeLimit()  || service.dataRepository.isUnlimited()) {
            BellRingerService.showNotification(service, schedule)
        } else {
            val notifyIntent = Intent(service, SplashActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(service, 0, notifyIntent,
                    PendingIntent.FLAG_UPDATE_CURRENT)
            // The day count in the message comes from a fixed millisecond constant, using
            // TimeUnit's truncating conversion.
            val message = service.getString(R.string.time_limit_error, TimeUnit.MILLISECONDS.toDays(259200000L))
            val notification = service.notificator.buildNotification(
                    service.getString(R.string.time_limit_title), message,
                    "Notification", pendingIntent)
            // The notification id is fixed, so a repeated expiry replaces the same notification
            // instead of adding another.
            service.notificator.showNotification(99, notification)
            return
        }

        val audioManager = service.getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Only RINGER_MODE_SILENT counts here, so vibrate mode never mutes through this
        // preference.
        val mute =
            if (audioManager.ringerMode == AudioManager.RINGER_MODE_SILENT) {
                service.preferenceHelper.db.getBoolean("RING_BELL_MUTE_SILENT", false)
            } else false
        // A nonzero AIRPLANE_MODE_ON global setting means airplane mode is on; it mutes only if
        // the matching preference is also set.
        val muteAir = if ((Settings.Global.getInt(service.contentResolver, Settings.Global.AIRPLANE_MODE_ON, 0) != 0)) {
                service.preferenceHelper.db.getBoolean("RING_BELL_MUTE_AIRPLANE", false)
            } else false

        var muteMiddleOfNight = false

        if (service.preferenceHelper.db.getBoolean("RING_BELL_MUTE_TIME_RANGE", false)) {
            val cur = Calendar.getInstance()
            val now = System.currentTimeMillis()
            if (now >= 0) {
                cur.timeInMillis = now
                val nowHour = cur.get(Calendar.HOUR_OF_DAY)
                val nowMin = cur.get(Calendar.MINUTE)

                // The list holds 0..23 in order, so each index equals its hour, and indexF and
                // indexT below are simply the stored hours.
                val list = mutableListOf<Int>()
                for (i in 0..23) list.add(i)

                val from = Calendar.getInstance()
                // Only the time of day of the stored millis is used, because the day of year is
                // overwritten with today's. If nothing is stored, the default is the current time.
                from.time = Date(service.preferenceHelper.db.getLong("RING_BELL_MUTE_TIME_RANGE_FROM", Date().time))
                from.set(Calendar.DAY_OF_YEAR, cur.get(Calendar.DAY_OF_YEAR))
                val fromHour = from.get(Calendar.HOUR_OF_DAY)
                val fromMin = from.get(Calendar.MINUTE)
                val indexF = list.indexOf(fromHour)

                val to = Calendar.getInstance()
                to.time = Date(service.preferenceHelper.db.getLong("RING_BELL_MUTE_TIME_RANGE_TO", Date().time))
                to.set(Calendar.DAY_OF_YEAR, cur.get(Calendar.DAY_OF_YEAR))
                // An end before the start means the range crosses midnight, so the end moves to
                // the next day while its hour and minute stay the same.
                if (to.before(from)) {
                    to.set(Calendar.DAY_OF_YEAR, cur.get(Calendar.DAY_OF_YEAR)+1)
                }
                val toHour = to.get(Calendar.HOUR_OF_DAY)
                val toMin = to.get(Calendar.MINUTE)
                val indexT = list.indexOf(toHour)
                val included = mutableListOf<Int>()

                // This builds the list of hours the range touches. For example, 09:00 to 17:00
                // gives 9..17, and 22:30 to 06:15 gives 22, 23, 0..6.
                if (indexF < indexT || (indexF == indexT && fromMin <= toMin)) {
                    for (i in indexF..toHour) included.add(list[i])
                } else {
                    for (i in indexF..23)
                        included.add(list[i])
                    for (i in 0..indexT)
                        included.add(list[i])
                }
                // Minutes trim the edge hours. In the start hour, times before fromMin stay
                // unmuted. In the end hour, the result is just nowMin < toMin, which overrides the
                // line before. With 22:30 to 06:15, 06:10 is muted, while 06:20 and 22:10 are not.
                if (included.contains(nowHour)) {
                    if (!((nowHour == fromHour) && (nowMin < fromMin)))
                        muteMiddleOfNight = true
                    if (nowHour == toHour) {
                        muteMiddleOfNight = nowMin < toMin
                    }
                }
            }
        }

        if (!mute && !muteAir && !muteMiddleOfNight) {
            // Sound needs a non-empty path. Speech needs the flag and non-empty text.
            val playSound = schedule.soundPath.isNotEmpty()
            val speak = schedule.ttsEnabled && schedule.ttsText.isNotEmpty()

            // if user defined vibration, let run it
            if (schedule.vibrationPattern != 0) {
                // Vibration runs whatever sound or speech do, using the sound's repeat time.
                service.vibrationHelper.vibrate(schedule.vibrationPattern, schedule.soundRepeatTime)
            }
            if (playSound && speak) {
                // if play sound first then speak, let process here. otherwise
                if (schedule.playSoundFirst) {
                    Log.e("VR", "sound then speak")
                    // sound should be played first, then speaking
                    val uri = Uri.parse(schedule.soundPath)
                    // Speaking after the sound is left to SoundCompletionListener, which receives
                    // the schedule.
                    service.soundPlayer.play(uri, repeatTime = schedule.soundRepeatTime,
                        listener = SoundCompletionListener(service, schedule))
                } else {
                    // speak first, then play sound, after speaking is completed,then will check for play sound
                    // STEP 1: speak
                    Log.e("VR", "speak then sound")
                    val cal = Calendar.getInstance()
                    val currentHour = currentHour(cal, service)
                    val currentMinute = currentMinute(cal)
                    val t = currentTimeText(cal, service)
                    // A fresh random id lets SpeakThenSoundListener recognise callbacks for this
                    // utterance before it starts the sound.
                    val utteranceId = UUID.randomUUID().toString()
                    val tts = service.tts
                    tts.language = Locale(schedule.ttsLang)
                    // The voice is matched by exact name among the installed voices. If none
                    // matches, the language set just above stays in effect.
                    val sb = tts.voices?.firstOrNull { it.name == schedule.ttsVoice}
                    if (sb != null) {
                        Log.e("VR", "set voice to speech -> ${sb.name} --- ${sb.features}")
                        tts.voice = sb
                    }

                    val spannedText: SpannableString =
                        if (schedule.ttsText.contains("%t")) {
                            val text = schedule.ttsText.replace("%t", t)
                            val spannable = SpannableString(text)
                            val ttsSpan = TtsSpan.TimeBuilder(currentHour, currentMinute).build()
                            spannable.setSpan(ttsSpan, text.indexOf(t), text.indexOf(t)+t.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE )
                            spannable
                        } else {
                            // Without %t, %h and %m become plain numbers with no span. Minutes are
                            // not zero-padded, so 7:05 gives "5".
                            val sched = schedule.ttsText
                                .replace("%h", currentHour.toString())
                                .replace("%m", currentMinute.toString())
                            SpannableString(sched)
                        }

                    tts.setOnUtteranceProgressListener(SpeakThenSoundListener(service, utteranceId,
                        schedule
                    ))
                    // run speak
                    tts.speak(spannedText, TextToSpeech.QUEUE_FLUSH, null, utteranceId)
                }
            } else {
                // either speaking or sound
                if (playSound) {
                    // When only one of sound or speech is configured, the service's own helpers
                    // play it. With neither, only vibration runs.
                    BellRingerService.playSound(service, schedule)
                }
                if (speak) {
                    BellRingerService.speak(service, schedule)
                }
            }

        } else {
            Log.e("VR", "Do nothing due user set to mute in this case!")
        }
    }

    /** The name BellRingerIntentCoroutine runs the action by. */
    fun run() = invoke()

}

// The service's speech engine and the current time under the names this action reads.
private val BellRingerService.tts: TextToSpeech get() = textToSpeech
/**
 * These delegate to the utils Calendar extensions; the hour and spoken text also take a Context.
 */
private fun currentHour(cal: Calendar, context: Context): Int = cal.getHourOfDay(context)
private fun currentMinute(cal: Calendar): Int = cal.getMinute()
private fun currentTimeText(cal: Calendar, context: Context): String = cal.getSpokenTime(context)
