/*
 * A mutable reminder record holds what a reminder plays (sound file, repeat setting, vibration,
 * text-to-speech) and when it fires (a repeat mode plus date, time and weekday flags). It also
 * holds flags for whether the reminder is active and whether it shows a notification. Its methods
 * derive timing from the device clock at each call: how many milliseconds remain until the next
 * firing, and whether the reminder still fires today. Nothing is cached, so two calls a moment
 * apart can disagree near a minute boundary. Which branch of each time method runs depends only on
 * `repeatMode`, whose values are the REPEAT_ constants below.
 */
package net.zalrenor.app.data.models

import android.util.Log

import java.util.Calendar
import java.util.Date

/**
 * monthOfYear goes straight into Calendar.MONTH, so it is zero-based: 0 is January and 11 is
 * December. createdDate takes the clock at construction, so two otherwise identical instances made
 * at different moments are not equal under the data-class equals.
 */
data class Schedule(
    var id: Int = 0,
    var groupId: Int = 0,
    var reminderText: String? = null,
    var reminderColor: String? = null,
    var reminderMode: Int = 0,
    var isActive: Boolean = true,
    var showNotification: Boolean = true,
    var otherData: String? = null,
    var soundName: String = "",
    var soundPath: String = "",
    var soundRepeat: Int = 0,
    var playSoundFirst: Boolean = true,
    var vibrationPattern: Int = 0,
    var ttsEnabled: Boolean = false,
    var ttsText: String = "",
    var ttsLang: String = "EN",
    var ttsVoice: String = "",
    var repeatMode: Int = 0,
    var hour: Int = 0,
    var minute: Int = 0,
    var dayOfMonth: Int = 0,
    var monthOfYear: Int = 0,
    var year: Int = 0,
    var repeatMon: Boolean = false,
    var repeatTue: Boolean = false,
    var repeatWed: Boolean = false,
    var repeatThu: Boolean = false,
    var repeatFri: Boolean = false,
    var repeatSat: Boolean = false,
    var repeatSun: Boolean = false,
    var alarmImagePicture: String = "",
    var createdDate: Long = System.currentTimeMillis(),
    var actionType: Int = ACTION_COMMON,
    var simpleText: String = "",
) {

    /**
     * A schedule built under the field names the default data uses: name is reminderText, type
     * reminderMode, showName showNotification, musicId soundName, isTts ttsEnabled, ttsContent
     * ttsText, language ttsLang, time soundRepeat and isMonday..isSunday repeatMon..repeatSun.
     */
    constructor(
        groupId: Int, name: String?, type: Int, showName: Boolean, musicId: String, isTts: Boolean,
        ttsContent: String, language: String, time: Int, hour: Int, minute: Int,
        isMonday: Boolean, isTuesday: Boolean, isWednesday: Boolean, isThursday: Boolean,
        isFriday: Boolean, isSaturday: Boolean, isSunday: Boolean,
    ) : this(
        groupId = groupId, reminderText = name, reminderMode = type, showNotification = showName,
        soundName = musicId, ttsEnabled = isTts, ttsText = ttsContent, ttsLang = language,
        soundRepeat = time, hour = hour, minute = minute,
        repeatMon = isMonday, repeatTue = isTuesday, repeatWed = isWednesday, repeatThu = isThursday,
        repeatFri = isFriday, repeatSat = isSaturday, repeatSun = isSunday,
    )

    /**
     * A new schedule built under the field names the editor uses: the date and time parts, type
     * the group the editor was opened for, lang ttsLang and voice_code ttsVoice.
     */
    constructor(
        date_time_year: Int, date_time_month: Int, date_time_day: Int, time_hour: Int,
        time_minute: Int, type: Int, lang: String, voice_code: String,
    ) : this(
        year = date_time_year, monthOfYear = date_time_month, dayOfMonth = date_time_day,
        hour = time_hour, minute = time_minute, groupId = type, ttsLang = lang, ttsVoice = voice_code,
    )

    /**
     * The request code is the id itself, so schedules with the same id share a request code,
     * including unsaved ones that all still hold id 0.
     */
    fun getAlarmRequestCode(): Int {
        return id
    }

    /**
     * Returns milliseconds from now until the next firing, chosen by repeatMode. Returns 0 when no
     * time is found, and for the inactive cases handled below.
     */
    fun getDurationTillNextRemind(): Long {
        val c = Calendar.getInstance()
        c.time = Date()

        when (repeatMode) {
            REPEAT_ONCE      -> {
                val cScheduleTime = Calendar.getInstance()
                cScheduleTime.set(Calendar.YEAR, year)
                cScheduleTime.set(Calendar.MONTH, monthOfYear)
                cScheduleTime.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                cScheduleTime.set(Calendar.HOUR_OF_DAY, hour)
                cScheduleTime.set(Calendar.MINUTE, minute)
                cScheduleTime.set(Calendar.SECOND, 0)
                cScheduleTime.set(Calendar.MILLISECOND, 0)

                // An inactive schedule skips this return and ends at the final return 0. An active
                // schedule whose date has passed gets a negative result, because nothing here
                // moves the date forward.
                if (isActive)
                    return cScheduleTime.timeInMillis - System.currentTimeMillis()
            }
            REPEAT_DAILY     -> {
                // Example: at 10:00 with hour 9 and minute 30, today's 9:30 is past, so tomorrow's
                // 9:30 is used and the result is about 23.5 hours (84,600,000 ms). This branch
                // returns whether or not isActive is set.
                var timeForToday = if (scheduleTimeForToday - System.currentTimeMillis() > 0)
                    scheduleTimeForToday
                else {
                    val cScheduleTime = Calendar.getInstance()
                    cScheduleTime[Calendar.HOUR_OF_DAY] = hour
                    cScheduleTime[Calendar.MINUTE] = minute
                    cScheduleTime[Calendar.SECOND] = 0
                    cScheduleTime[Calendar.MILLISECOND] = 0
                    cScheduleTime.add(Calendar.DATE, 1)

                    cScheduleTime.timeInMillis
                }

                return timeForToday - System.currentTimeMillis()
            }
            REPEAT_MONTHLY   -> {
                val cScheduleTime = Calendar.getInstance()
                // Only the day of month, hour and minute are replaced. Month and year stay the
                // current ones, unless this month's time has passed: then it is next month's.
                cScheduleTime.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                cScheduleTime.set(Calendar.HOUR_OF_DAY, hour)
                cScheduleTime.set(Calendar.MINUTE, minute)
                cScheduleTime.set(Calendar.SECOND, 0)
                cScheduleTime.set(Calendar.MILLISECOND, 0)
                // The `<=` treats a time equal to now as passed. The default Calendar is lenient,
                // so a dayOfMonth of 31 set in a 30-day month lands on the first of the following
                // month.
                if (cScheduleTime.timeInMillis <= System.currentTimeMillis()) cScheduleTime.add(Calendar.MONTH, 1)

                if (isActive)
                    return cScheduleTime.timeInMillis - System.currentTimeMillis()
            }
            REPEAT_YEARLY    -> {
                val cScheduleTime = Calendar.getInstance()
                cScheduleTime.set(Calendar.YEAR, year)
                cScheduleTime.set(Calendar.MONTH, monthOfYear)
                cScheduleTime.set(Calendar.DAY_OF_MONTH, dayOfMonth)
                cScheduleTime.set(Calendar.HOUR_OF_DAY, hour)
                cScheduleTime.set(Calendar.MINUTE, minute)
                cScheduleTime.set(Calendar.SECOND, 0)
                cScheduleTime.set(Calendar.MILLISECOND, 0)
                // A stored year or this year's date already passed moves on to the next year ahead.
                while (cScheduleTime.timeInMillis <= System.currentTimeMillis()) cScheduleTime.add(Calendar.YEAR, 1)

                // As in the other dated modes, an inactive schedule falls through to return 0.
                if (isActive)
                    return cScheduleTime.timeInMillis - System.currentTimeMillis()
            }
            REPEAT_WEEKLY    -> {
                val cScheduleTime = Calendar.getInstance()
                cScheduleTime[Calendar.HOUR_OF_DAY] = hour
                cScheduleTime[Calendar.MINUTE] = minute
                cScheduleTime[Calendar.SECOND] = 0
                cScheduleTime[Calendar.MILLISECOND] = 0

                // The day goes back one and is advanced before each check, so the range covers
                // today up to seven days ahead. With only today's weekday flagged and its time
                // passed, the hit is the same weekday next week.
                cScheduleTime.add(Calendar.DATE, -1)
                // The range 0..7 gives eight passes, from today through the same weekday next
                // week. A flagged day counts only if its time is still strictly ahead of now.
                // isActive is never consulted in this branch.
                for (i in 0..7) {
                    cScheduleTime.add(Calendar.DATE, 1)
                    Log.e("xxx", "Checking ${cScheduleTime[Calendar.DAY_OF_WEEK]}")
                    // Calendar numbers the days from SUNDAY = 1 to SATURDAY = 7, and each day maps
                    // to its own repeat flag.
                    when (cScheduleTime[Calendar.DAY_OF_WEEK]) {
                        Calendar.SUNDAY    -> if (repeatSun && cScheduleTime.timeInMillis - System.currentTimeMillis() > 0) {
                            return cScheduleTime.timeInMillis - System.currentTimeMillis()
                        }

                        Calendar.MONDAY    -> if (repeatMon && cScheduleTime.timeInMillis - System.currentTimeMillis() > 0) {
                            return cScheduleTime.timeInMillis - System.currentTimeMillis()
                        }

                        Calendar.TUESDAY   -> if (repeatTue && cScheduleTime.timeInMillis - System.currentTimeMillis() > 0) {
                            return cScheduleTime.timeInMillis - System.currentTimeMillis()
                        }

                        Calendar.WEDNESDAY -> if (repeatWed && cScheduleTime.timeInMillis - System.currentTimeMillis() > 0) {
                            return cScheduleTime.timeInMillis - System.currentTimeMillis()
                        }

                        Calendar.THURSDAY  -> if (repeatThu && cScheduleTime.timeInMillis - System.currentTimeMillis() > 0) {
                            return cScheduleTime.timeInMillis - System.currentTimeMillis()
                        }

                        Calendar.FRIDAY    -> if (repeatFri && cScheduleTime.timeInMillis - System.currentTimeMillis() > 0) {
                            return cScheduleTime.timeInMillis - System.currentTimeMillis()
                        }

                        Calendar.SATURDAY  -> if (repeatSat && cScheduleTime.timeInMillis - System.currentTimeMillis() > 0) {
                            return cScheduleTime.timeInMillis - System.currentTimeMillis()
                        }
                    }
                }
            }
        }

        // Reached for inactive once, monthly and yearly schedules, for a weekly schedule with no
        // weekday flag set, and for REPEAT_END_MONTHLY or any other mode without a branch above.
        return 0
    }

    /**
     * `date` (today when null) only picks which calendar day is compared with the stored date
     * fields. Every time check uses scheduleTimeForToday, which is today's date at hour:minute
     * compared with the current clock, whatever date is passed.
     */
    fun isTodayAlarmAndNotPassed(date: Date? = null): Boolean {
        val c = Calendar.getInstance()
        c.time = date ?: Date()

        when (repeatMode) {
            REPEAT_ONCE      -> {
                val checked = c[Calendar.DAY_OF_MONTH] == dayOfMonth
                        && c[Calendar.MONTH] == monthOfYear
                        && c[Calendar.YEAR] == year
                // The `>=` keeps the result true up to and including the exact minute, because
                // seconds and milliseconds are zeroed. Example: at 9:30:00.000 with hour 9 and
                // minute 30 the result is still true.
                return isActive && checked && scheduleTimeForToday >= System.currentTimeMillis()
            }
            REPEAT_DAILY     -> {
                Log.e("xxx", "checked ${id}, -> $scheduleTimeForToday vs ${System.currentTimeMillis()} =====> ${isActive && scheduleTimeForToday >= System.currentTimeMillis()}")
                // A daily schedule ignores `date` entirely: only isActive and the time of day
                // decide.
                return isActive && scheduleTimeForToday >= System.currentTimeMillis()
            }
            REPEAT_MONTHLY   -> {
                val checked = c[Calendar.DAY_OF_MONTH] == dayOfMonth

                Log.e("xxx", "dayOfMonth = ${c[Calendar.DAY_OF_MONTH]} vs ${dayOfMonth}")
                Log.e("xxx", "checked ${id}, -> $checked $scheduleTimeForToday vs ${System.currentTimeMillis()} =====> ${isActive && scheduleTimeForToday >= System.currentTimeMillis()}")

                return isActive && checked && scheduleTimeForToday >= System.currentTimeMillis()
            }
            REPEAT_YEARLY    -> {
                val checked = c[Calendar.DAY_OF_MONTH] == dayOfMonth
                        && c[Calendar.MONTH] == monthOfYear
                // The year is not compared, so any year with the stored day and month matches.
                return isActive && checked && scheduleTimeForToday >= System.currentTimeMillis()
            }

            REPEAT_END_MONTHLY -> {
                // getActualMaximum gives the length of that date's own month. For February in a
                // leap year it is 29, so a date on the 28th is not matched.
                val lastDayOfMonth = c.getActualMaximum(Calendar.DAY_OF_MONTH)

                val checked = c[Calendar.DAY_OF_MONTH] == lastDayOfMonth

                Log.e("xxx", "dayOfMonth = ${c[Calendar.DAY_OF_MONTH]} vs $lastDayOfMonth")
                Log.e("xxx", "checked ${id}, -> $checked $scheduleTimeForToday vs ${System.currentTimeMillis()} =====> ${isActive && scheduleTimeForToday >= System.currentTimeMillis()}")
                return isActive && checked && scheduleTimeForToday >= System.currentTimeMillis()
            }

            REPEAT_WEEKLY    -> {
                when (c[Calendar.DAY_OF_WEEK]) {
                    // Each weekday returns false early unless its flag is set, the schedule is
                    // active and today's time has not passed. Otherwise control reaches the return
                    // true below.
                    Calendar.SUNDAY    -> if (!(repeatSun && isActive && scheduleTimeForToday >= System.currentTimeMillis())) return false
                    Calendar.MONDAY    -> if (!(repeatMon && isActive && scheduleTimeForToday >= System.currentTimeMillis())) return false
                    Calendar.TUESDAY   -> if (!(repeatTue && isActive && scheduleTimeForToday >= System.currentTimeMillis())) return false
                    Calendar.WEDNESDAY -> if (!(repeatWed && isActive && scheduleTimeForToday >= System.currentTimeMillis())) return false
                    Calendar.THURSDAY  -> if (!(repeatThu && isActive && scheduleTimeForToday >= System.currentTimeMillis())) return false
                    Calendar.FRIDAY    -> if (!(repeatFri && isActive && scheduleTimeForToday >= System.currentTimeMillis())) return false
                    Calendar.SATURDAY  -> if (!(repeatSat && isActive && scheduleTimeForToday >= System.currentTimeMillis())) return false

                    else               -> {
                        if (isActive && scheduleTimeForToday >= System.currentTimeMillis())
                            return true
                        else return false
                    }
                }
                return true
            }
        }
        // Any repeatMode without a branch above is never counted as due today.
        return false
    }

    fun isValid(): Boolean {
        // Valid needs a sound path or text-to-speech text, and at least one weekday flag, whatever
        // repeatMode is. A daily or once schedule with no weekday flag therefore fails this check.
        return (soundPath.isNotEmpty() || ttsText.isNotEmpty())
                && (repeatMon || repeatTue || repeatWed || repeatThu || repeatFri || repeatSat || repeatSun)
    }

    fun isNonExistSchedule(): Boolean {
        // SCHEDULE_ID_NONE equals the default id of 0, so a schedule built without an explicit id
        // also counts as non-existent here.
        return id == SCHEDULE_ID_NONE
    }

    /**
     * Recomputed on each read: today's date with the stored hour and minute, with seconds and
     * milliseconds zeroed. The result can be earlier than now, and callers compare it with the
     * clock themselves.
     */
    val scheduleTimeForToday: Long
        get() {
            val c = Calendar.getInstance()
            c.time = Date()
            c[Calendar.HOUR_OF_DAY] = hour
            c[Calendar.MINUTE] = minute
            c[Calendar.SECOND] = 0
            c[Calendar.MILLISECOND] = 0
            return c.timeInMillis
        }

    /**
     * Reads the current hour for the hourly modes. Calendar.HOUR runs 0..11 and HOUR_OF_DAY runs
     * 0..23, so at 15:00 the 12-hour mode gives 3 and the 24-hour mode gives 15. SOUND_REPEAT_ONCE
     * gives 0, and any other soundRepeat value gives -1.
     */
    val soundRepeatTime: Int
        get() {
            val c = Calendar.getInstance()
            when (soundRepeat) {
                SOUND_REPEAT_PER_HOUR_12 -> return c[Calendar.HOUR]
                SOUND_REPEAT_PER_HOUR_24 -> return c[Calendar.HOUR_OF_DAY]
                SOUND_REPEAT_ONCE        -> return 0
            }

            return -1
        }

    companion object {
        const val SCHEDULE_ID = "SCHEDULE_ID"
        /**
         * Equals the default of the id field, so an unsaved schedule matches this value.
         */
        const val SCHEDULE_ID_NONE = 0

        /**
         * The values for reminderMode. Nothing in this class branches on them.
         */
        const val REMINDER_MODE_NOTIFICATION = 0
        const val REMINDER_MODE_ALARM = 1

        /**
         * These values are not in declaration order. REPEAT_ONCE is 4, and REPEAT_END_MONTHLY (5)
         * is handled only by isTodayAlarmAndNotPassed, not by getDurationTillNextRemind.
         */
        const val REPEAT_ONCE = 4
        const val REPEAT_DAILY = 0
        const val REPEAT_WEEKLY = 1
        const val REPEAT_MONTHLY = 2
        const val REPEAT_YEARLY = 3
        const val REPEAT_END_MONTHLY = 5

        /**
         * These values for soundRepeat select the branch in soundRepeatTime.
         */
        const val SOUND_REPEAT_ONCE = 0
        const val SOUND_REPEAT_PER_HOUR_12 = 1  //Repeat every hour - 12h clock
        const val SOUND_REPEAT_PER_HOUR_24 = 2  //Repeat every hour - 24h clock

        /**
         * The default value of actionType.
         */
        const val ACTION_COMMON = 0

    }
}
