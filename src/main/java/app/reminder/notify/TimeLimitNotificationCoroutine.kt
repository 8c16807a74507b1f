/*
 * Checks the service's repository for the free-use deadline and the unlimited flag, and only when
 * the deadline has passed for a limited user does it build a notice with the service's
 * notification helper and post it; a tap on the notice opens the splash screen.
 */
package app.reminder.notify

import android.app.PendingIntent
import android.content.Intent
import android.util.Log
import java.util.concurrent.TimeUnit
import net.zalrenor.app.features.common.splash.SplashActivity
import net.zalrenor.app.features.prisatra.services.TimeLimitNotifierService
import net.zalrenor.prisatra.R

/**
 * Posts the time limit notice (the one RingTheBellAction shows, same id 99) once the free time
 * has run out for a user without the unlimited version.
 */
class TimeLimitNotificationCoroutine(
    private val service: TimeLimitNotifierService,
    private val type: Int
) {
    suspend fun run() {
        val dataRepository = service.dataRepository
        Log.e("VR", "time limit notice, type $type")
        // Posting starts at the deadline itself: a time equal to getTimeLimit() already counts as
        // passed.
        if (System.currentTimeMillis() < dataRepository.getTimeLimit() || dataRepository.isUnlimited()) return
        val notifyIntent = Intent(service, SplashActivity::class.java)
        val pendingIntent = PendingIntent.getActivity(service, 0, notifyIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
        // 259200000 ms converts to 3 days, the number the message shows.
        val message = service.getString(R.string.time_limit_error, TimeUnit.MILLISECONDS.toDays(259200000L))
        val notification = service.notificationHelper.buildNotification(
            service.getString(R.string.time_limit_title), message, "Notification", pendingIntent, null)
        service.notificationHelper.showNotification(99, notification)
    }
}
