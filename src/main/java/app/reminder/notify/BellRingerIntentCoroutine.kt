/*
 * Looks up the schedule named in a ringer request and starts the bell action for it.
 */
package app.reminder.notify

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.zalrenor.app.features.prisatra.services.BellRingerService

class BellRingerIntentCoroutine(
    private val service: BellRingerService,
    private val scheduleId: Int?
) {

    suspend fun run() {
        // A missing id ends the call without touching the repository.
        if (null == scheduleId) return

        service.getDataRepository().getSchedule(scheduleId)?.let {
            // Launched in GlobalScope, so run returns without waiting for the bell action to
            // finish.
            GlobalScope.launch {
                RingTheBellAction(service, it).run()
            }
        }
    }
}
