/*
 * Stops the running indicator once the repository reports no active reminder.
 */
package app.reminder.notify

import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService
import net.zalrenor.app.features.prisatra.services.RunningIndicatorService

class StopRunningIndicatorCoroutine(
    private val service: AlarmGeneratorService
) {
    suspend fun run() {
        val dataRepository = service.getDataRepository()
        val enable = dataRepository.isAnyActiveReminder()
        // When an active reminder remains, nothing is done; this class never starts the indicator.
        if (!enable) {
            RunningIndicatorService.stopIndicator(service)
        }
    }
}
