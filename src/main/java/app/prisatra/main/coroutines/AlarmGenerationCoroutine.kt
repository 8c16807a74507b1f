/*
 * Starts or stops the running indicator depending on whether any reminder is active, then queues
 * work asking the alarm generator service to build alarms for one group.
 */
package app.prisatra.main.coroutines

import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.core.app.JobIntentService
import net.zalrenor.app.features.prisatra.main.MainViewModel
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService
import net.zalrenor.app.features.prisatra.services.RunningIndicatorService

class AlarmGenerationCoroutine(private val viewModel: MainViewModel, private val groupId: Int){
    suspend operator fun invoke() {

        val context: Context = viewModel.context
        // The check covers every reminder, not just this group, so the indicator stops only when
        // none is active anywhere.
        if (viewModel.dataRepository.isAnyActiveReminder()) {
            RunningIndicatorService.startIndicator(context)
        } else {
            RunningIndicatorService.stopIndicator(context)
        }
        Log.e("alarm", "generateAlarmsForAGroup::called")
        val intent = Intent(context, AlarmGeneratorService::class.java)
        intent.putExtra("extra_action", "ACTION_GENERATE_ALARM_FOR_A_GROUP")
        intent.putExtra("GROUP_ID", groupId)
        // JobIntentService expects one fixed job ID per service class across all enqueueWork
        // calls.
        JobIntentService.enqueueWork(context, AlarmGeneratorService::class.java, 88, intent)
    }
}
