/*
 * Gives app code one place to reach both the preference store and the Room database. Premium
 * status, sale tier and the trial end are read from and written to preferences, while schedules
 * and groups come from Room DAOs through suspend functions. generateGroupData seeds the three
 * default groups and the speaking-clock schedules of group 1. Only getTimeLimit stores the trial
 * end; getAutoStopTime alone never writes it.
 */
package app.data.repositories

import android.content.Context
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import app.prefs.PreferenceStore
import net.zalrenor.app.data.local.room.VRRoomDatabase
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.prisatra.R
import java.util.Locale

class DataRepository(
    private val preferenceHelper: PreferenceStore,
    @JvmField val room: VRRoomDatabase,
    private val context: Context,
) {
    /**
     * Pages hold 20 schedules, the next page loads when 3 items from the edge, and unloaded rows
     * get no null placeholders.
     */
    val pagingConfig = PagingConfig(pageSize = 20, prefetchDistance = 3, enablePlaceholders = false)

    /** A fresh paging source of the group's schedules for each call. */
    fun pagingSource(groupId: Int): PagingSource<Int, Schedule> = ScheduleItemSupplier(this, groupId).invoke()

    fun isPremium(): Boolean {
        return preferenceHelper["isPremium", false]
    }

    fun getSaleTier(): Long {
        // Falls back to 15 while no tier has been stored.
        return preferenceHelper["sale_tier", 15L]
    }

    fun setPremium(value: Boolean) {
        preferenceHelper["isPremium"] = value
    }

    fun getAutoStopTime(): Long {
        // defaults to three days from now
        val time = System.currentTimeMillis() + 259200000L
        // The fallback is computed on each call, so until the key is stored the returned time
        // keeps moving forward, for example now plus 259200000 ms (3 × 24 × 3600 × 1000).
        return preferenceHelper["KEY_AUTO_STOP_TIME", time]
    }

    /**
     * End of the free trial: the auto-stop time, kept from the first read on so that the three
     * days run from then.
     */
    fun getTimeLimit(): Long {
        val limit = getAutoStopTime()
        // Checks the raw preferences rather than comparing values, so a stored limit is never
        // overwritten by a later call.
        if (!preferenceHelper.prefs.contains("KEY_AUTO_STOP_TIME")) preferenceHelper.put("KEY_AUTO_STOP_TIME", limit)
        return limit
    }

    /** Only a premium user has no time limit. */
    fun isUnlimited(): Boolean = isPremium()


    suspend fun getSchedule(id: Int): Schedule? {
        return room.getScheduleDao().getScheduleById(id)
    }

    suspend fun isAnyActiveReminder(): Boolean {
        val groups = room.getGroupDao().getActiveGroupIds()
        // True when at least one schedule is counted for the ids of the active groups.
        return room.getScheduleDao().countByIds(groups) > 0
    }

    suspend fun generateGroupData() {
        val defaultGroups = arrayListOf(
            Group(
                1,
                context.getString(R.string.speaking_clock),
                context.getString(R.string.speaking_clock_des)
            ),
            Group(
                2,
                context.getString(R.string.water_drinking),
                context.getString(R.string.water_drinking_des)
            ),
            Group(
                3,
                context.getString(R.string.pill_taking),
                context.getString(R.string.pill_taking_des)
            )
        )
        // Groups get the fixed ids 1 to 3, and the speaking-clock schedules below refer to id 1.
        room.getGroupDao().insertAll(defaultGroups)

        // insert schedule for Speaking clock
        val speakingSchedules = List(13) {
            // Indices 0 to 12 give hours 6 to 18, so the schedules run from "6 o'clock" to "18
            // o'clock", each at minute 0 on every weekday.
            val hour = it + 6
            val scheduleName = "$hour o'clock"
            val ttsContentDefault = context.getString(R.string.tts_text)
            val currentLanguage = Locale.getDefault().language ?: "en"
            val defaultSound = context.getString(R.string.no_sound_selected)
            Schedule(
                groupId = 1,
                name = scheduleName,
                type = 0,
                showName = true,
                musicId = defaultSound,
                isTts = true,
                ttsContent = ttsContentDefault,
                language = currentLanguage,
                time = 0,
                hour = hour,
                minute = 0,
                isMonday = true,
                isTuesday = true,
                isWednesday = true,
                isThursday = true,
                isFriday = true,
                isSaturday = true,
                isSunday = true
            )
        }
        room.getScheduleDao().insertAll(speakingSchedules)
    }
}
