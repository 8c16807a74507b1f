package app.reminder.notify

import android.app.PendingIntent
import android.content.Intent
import java.util.Calendar
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.common.splash.SplashActivity
import net.zalrenor.app.features.prisatra.services.BellRingerService
import net.zalrenor.app.utils.getSpokenTime

/**
 * Posts the reminder notification of a ringing schedule: its reminder text (or the app name) and
 * the time it rang; a tap opens the app.
 */
class ScheduleNotificationCoroutine(
    private val service: BellRingerService,
    private val schedule: Schedule
) {
    suspend fun run() {
        val notifyIntent = Intent(service, SplashActivity::class.java)
        // Using the schedule id as request code gives each schedule its own pending intent.
        // FLAG_UPDATE_CURRENT refreshes one already made.
        val pendingIntent = PendingIntent.getActivity(service, schedule.id, notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // The time shown is read from the clock when the notice is posted.
        val notification = service.notificator.buildNotification(schedule.reminderText,
            Calendar.getInstance().getSpokenTime(service), "Notification", pendingIntent, null)
        // One notification per schedule, replaced when it rings again; ids from 1000 on keep clear
        // of the running indicator (65) and the time limit notice (99).
        service.notificator.showNotification(1000 + schedule.id, notification)
    }
}
