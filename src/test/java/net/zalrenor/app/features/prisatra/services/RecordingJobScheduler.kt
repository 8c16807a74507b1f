package net.zalrenor.app.features.prisatra.services

import android.app.job.JobInfo
import android.app.job.JobWorkItem
import android.content.Intent
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowJobScheduler

/**
 * Robolectric's job scheduler keeps a job but drops its work items; this one also keeps the
 * intents JobIntentService.enqueueWork hands it, so a test can run that work.
 */
@Implements(className = "android.app.JobSchedulerImpl", isInAndroidSdk = false)
class RecordingJobScheduler : ShadowJobScheduler.ShadowJobSchedulerImpl() {

    @Implementation
    override fun enqueue(job: JobInfo, work: JobWorkItem): Int {
        synchronized(works) { works += work.intent }
        return super.enqueue(job, work)
    }

    companion object {
        val works = mutableListOf<Intent>()

        fun take(): List<Intent> = synchronized(works) { works.toList().also { works.clear() } }
    }
}
