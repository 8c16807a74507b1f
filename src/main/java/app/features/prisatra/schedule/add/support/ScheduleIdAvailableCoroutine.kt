/*
 * Fills the view model's schedule value for a given id. It uses the stored schedule if there is
 * one. Otherwise it builds a new schedule from the current time and saved preferences.
 * ScheduleIdAvailableCoroutine runs this as the body of a coroutine.
 */
package app.features.prisatra.schedule.add.support

import java.util.Calendar
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.prisatra.schedule.add.ScheduleAddingViewModel
import net.zalrenor.prisatra.R

internal suspend fun ScheduleAddingViewModel.onScheduleIdAvailable(scheduleId: Int, reminderType: Int) {
    val schedule = dataRepository.getSchedule(scheduleId)
    if (schedule != null) {
        mutableSchedule.value = schedule
    } else {
        // No stored schedule: start a new one at the current time with the last used language and voice
        val calendar = Calendar.getInstance()
        // The Calendar fields are copied as they are, so monthOfYear is zero-based. For example,
        // January gives 0. groupId takes reminderType, and any missing preference falls back to
        // its given default.
        mutableSchedule.postValue(
            Schedule(
                year = calendar[Calendar.YEAR],
                monthOfYear = calendar[Calendar.MONTH],
                dayOfMonth = calendar[Calendar.DAY_OF_MONTH],
                hour = calendar[Calendar.HOUR_OF_DAY],
                minute = calendar[Calendar.MINUTE],
                groupId = reminderType,
                ttsLang = preferenceHelper.prefs.getString("KEY_TTS_LANGUAGE", "EN")!!,
                ttsText = preferenceHelper.prefs.getString("KEY_TTS_TEXT", appContext.getString(R.string.tts_default_text2))!!,
                ttsVoice = preferenceHelper.prefs.getString("last_voice", "")!!
            )
        )
    }
}

/**
 * Runs onScheduleIdAvailable as the body of a coroutine launched from the view model.
 */
class ScheduleIdAvailableCoroutine(
    private val viewModel: ScheduleAddingViewModel,
    private val scheduleId: Int,
    private val reminderType: Int,
) : (CoroutineScope, Continuation<in Unit>) -> Any? {
    /**
     * Starts the suspend lambda with no interceptor on the calling thread. It returns
     * COROUTINE_SUSPENDED if the lambda suspends, and otherwise returns its result directly.
     */
    override fun invoke(scope: CoroutineScope, completion: Continuation<in Unit>): Any? =
        suspend { viewModel.onScheduleIdAvailable(scheduleId, reminderType) }.startCoroutineUninterceptedOrReturn(completion)
}
