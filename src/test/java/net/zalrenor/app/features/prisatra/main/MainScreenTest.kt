/*
 * Checks the main screen against the three groups a new install seeds: their rows and switches,
 * the screens each tap starts, the exit dialog, and how switching a group off and on changes its
 * alarms. Alarm work is never left to the job system. The test reads the job a switch queued from
 * the JobScheduler, then calls the service's onHandleWork itself with the matching intent. Alarms
 * are read from the shadow AlarmManager. Rows are read by laying out the recycler view, and
 * waitFor polls the main looper while work on other threads ends.
 */
package net.zalrenor.app.features.prisatra.main

import android.app.AlarmManager
import android.app.job.JobScheduler
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.core.app.JobIntentService
import java.util.Calendar
import kotlin.concurrent.thread
import kotlinx.coroutines.runBlocking
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.prisatra.group.add.GroupAddingActivity
import net.zalrenor.app.features.prisatra.receivers.ScheduleAlarmReceiver
import net.zalrenor.app.features.prisatra.schedule.list.ScheduleListActivity
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService
import net.zalrenor.prisatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController

/** The main screen of issue 5, as a new user meets it: the seeded groups, their switches, navigation and exit. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    private lateinit var controller: ActivityController<MainActivity>
    private val activity get() = controller.get()

    @Before
    fun startAsNewUser() {
        // JobIntentService keeps its enqueuers (and their JobScheduler) statically across tests
        (JobIntentService::class.java.getDeclaredField("sClassWorkEnqueuer").apply { isAccessible = true }
            .get(null) as MutableMap<*, *>).clear()
        // Built only after the clear, so work enqueued from here on gets a new enqueuer bound to
        // this test's JobScheduler, the one jobs() reads.
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The seeded rows appear only once the group data has loaded, so the test polls for them.
        waitFor { rows().size == 3 }
    }

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    @Test
    fun listsDefaultGroupsAndNavigates() {
        assertEquals(setOf("Speaking clock", "Water drinking", "Pill taking"), rows().map { name(it) }.toSet())
        // Every seeded group starts switched on.
        assertTrue(rows().all { switch(it).isChecked })
        // With rows present, the empty view stays hidden.
        assertEquals(View.GONE, activity.views.emptyContainer.visibility)

        row("Speaking clock").performClick()
        val schedules = shadowOf(activity).nextStartedActivity
        assertEquals(ScheduleListActivity::class.java.name, schedules.component!!.className)
        // Ids follow seeding order, with the speaking clock as 1 and water drinking as 2;
        // getIntExtra returns 0 for a missing extra, so a missing id fails as well.
        assertEquals(1, schedules.getIntExtra("GROUP_ID", 0))

        // A long press edits the group, while a plain click opens its schedules.
        row("Water drinking").performLongClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(GroupAddingActivity::class.java.name, edit.component!!.className)
        assertEquals(2, edit.getIntExtra("GROUP_ID", 0))

        activity.views.addFab.performClick()
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(GroupAddingActivity::class.java.name, add.component!!.className)
        // An add intent carries no group id, unlike the edit intent above.
        assertFalse(add.hasExtra("GROUP_ID"))
    }

    @Test
    fun backAsksBeforeLeaving() {
        // Back does not finish at once; it shows the dialog held in exitDialog.
        activity.onBackPressed()
        assertTrue(activity.exitDialog!!.isShowing)
        assertFalse(activity.isFinishing)
        activity.exitDialog!!.findViewById<View>(R.id.btnCancel).performClick()
        assertFalse(activity.exitDialog!!.isShowing)
        assertFalse(activity.isFinishing)

        activity.onBackPressed()
        activity.exitDialog!!.findViewById<View>(R.id.btnExit).performClick()
        // Exit finishes the main activity directly, with no polling.
        assertTrue(activity.isFinishing)
    }

    @Test
    fun switchingAGroupPersistsAndFollowsWithItsAlarms() {
        // A 23:59 schedule is ahead today only before 23:58: in the day's last minutes, wait for the next day.
        while (Calendar.getInstance().let { it.get(Calendar.HOUR_OF_DAY) * 60 + it.get(Calendar.MINUTE) } >= 23 * 60 + 58) Thread.sleep(1000)
        // clockIds holds every group 1 schedule, the seeded ones and the 23:59 one, so alarms of
        // other groups are filtered out below.
        val clockIds = runBlocking {
            // one more speaking-clock schedule, late enough to be still ahead today
            activity.dataRepository.room.scheduleDao.insertSchedule(Schedule(groupId = 1, reminderText = "late", hour = 23, minute = 59))
            activity.dataRepository.room.scheduleDao.getSchedulesByGroupIds(listOf(1))
        }.map { it.id }.toSet()
        runAlarmWork(Intent()) // the first run's work: today's alarms
        // The schedules of the speaking clock that got an alarm today; the 23:59 schedule keeps
        // this from being empty late in the day.
        val before = alarmedScheduleIds().filter { it in clockIds }.toSet()
        assertTrue("an alarm of the speaking clock is still ahead today", before.isNotEmpty())

        toggle("Speaking clock")
        // The switch's write to the group's flag is not done when the click returns, so the test
        // polls the database before reading the row.
        waitFor { !isActive(1) }
        assertFalse(switch(row("Speaking clock")).isChecked)
        // The group's alarms change only once its queued work has run, which is done by hand here.
        runQueuedGroupWork(1)
        assertEquals(emptySet<Int>(), alarmedScheduleIds().filter { it in clockIds }.toSet())
        // The other two groups stay on.
        assertTrue(isActive(2) && isActive(3))

        toggle("Speaking clock")
        waitFor { isActive(1) }
        runQueuedGroupWork(1)
        // Switching the group back on restores exactly the alarms it had before.
        assertEquals(before, alarmedScheduleIds().filter { it in clockIds }.toSet())
    }

    private fun toggle(name: String) {
        // Cancelling every job first makes the pending job checked later the one this click
        // queued, not one left from earlier.
        jobs().cancelAll()
        switch(row(name)).performClick()
    }

    /** The switch queues AlarmGeneratorService's job; run its group work as the job system would. */
    private fun runQueuedGroupWork(groupId: Int) {
        // The job is found by its id, 88, but its intent is not read from it; the group work's
        // intent is built here with the group action and id.
        waitFor { jobs().getPendingJob(88) != null }
        assertEquals(AlarmGeneratorService::class.java.name, jobs().getPendingJob(88).service.className)
        runAlarmWork(Intent().putExtra("extra_action", "ACTION_GENERATE_ALARM_FOR_A_GROUP").putExtra("GROUP_ID", groupId))
    }

    /** Runs the service's work on a worker thread, as JobIntentService does. */
    private fun runAlarmWork(intent: Intent) {
        val service = Robolectric.buildService(AlarmGeneratorService::class.java).create().get()
        // join() makes the work end before the looper is idled, so anything it posted to the main
        // thread runs in that idle.
        thread { service.onHandleWork(intent) }.join()
        shadowOf(Looper.getMainLooper()).idle()
    }

    private fun jobs() = activity.applicationContext.getSystemService(JobScheduler::class.java)

    /**
     * Each alarm's PendingIntent gives back the Intent it wraps; only those aimed at the schedule
     * receiver count, mapped to their schedule id, or 0 if the extra is missing. A list, so an id
     * alarmed twice appears twice.
     */
    private fun alarmedScheduleIds(): List<Int> =
        shadowOf(activity.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }
            .filter { it.component?.className == ScheduleAlarmReceiver::class.java.name }
            .map { it.getIntExtra(Schedule.SCHEDULE_ID, 0) }

    /**
     * The !! fails the test if the group no longer exists.
     */
    private fun isActive(groupId: Int) = runBlocking { activity.dataRepository.room.groupDao.getGroupById(groupId)!!.activated }

    private fun rows(): List<View> {
        val list = activity.views.listRecyclerView
        // With no layout pass from Robolectric, the list is measured and laid out at 1080 by 1920
        // so it binds its rows; rows beyond that height are not returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Throws when no row shows that name.
     */
    private fun row(name: String) = rows().first { name(it) == name }
    private fun name(row: View) = row.findViewById<TextView>(R.id.tvName).text.toString()
    private fun switch(row: View) = row.findViewById<SwitchCompat>(R.id.swStatus)

    /**
     * Up to 250 rounds of idling the main looper and sleeping 20 ms, about five seconds, before
     * failing.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met in time")
    }
}
