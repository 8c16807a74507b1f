/*
 * Checks the schedule list screen one group at a time: the group name and rows, the empty state, a
 * row's time and repeat text, switching a schedule off along with its alarm, and the screens each
 * tap starts. Each test seeds the default groups through the repository and builds the list
 * activity from an intent with a group id. Alarm work queued by the switch is caught by the
 * RecordingJobScheduler shadow and run by hand through AlarmGeneratorService. Alarms are read from
 * the shadow AlarmManager.
 */
package net.zalrenor.app.features.prisatra.schedule.list

import android.app.AlarmManager
import android.content.Context
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.runBlocking
import net.zalrenor.app.VRApplication
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.app.features.prisatra.group.add.GroupAddingActivity
import net.zalrenor.app.features.prisatra.receivers.ScheduleAlarmReceiver
import net.zalrenor.app.features.prisatra.schedule.add.DailyScheduleAddingActivity
import net.zalrenor.app.features.prisatra.services.AlarmGeneratorService
import net.zalrenor.app.features.prisatra.services.RecordingJobScheduler
import net.zalrenor.prisatra.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The schedule list of issue 7: a group's schedules, the switch with its alarm, the empty state and navigation. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [RecordingJobScheduler::class])
class ScheduleListScreenTest {
    private val repository get() = (RuntimeEnvironment.getApplication() as VRApplication).dataRepository

    @Before
    fun seedDefaultGroups() {
        runBlocking { repository.generateGroupData() }
        // Takes out the work seeding recorded, so the later take() returns only what the switch
        // queued.
        RecordingJobScheduler.take()
    }

    @Test
    fun listsSpeakingClock_togglesAScheduleOffWithItsAlarm_andShowsTheRemindTime() {
        val activity = open(1)
        // The speaking clock's 13 seeded schedules load after the screen starts, so the count is
        // polled.
        waitFor { activity.adapter.itemCount == 13 }
        // The header shows the group's name.
        assertEquals("Speaking clock", activity.findViewById<TextView>(R.id.countText).text.toString())
        assertEquals(View.GONE, activity.findViewById<View>(R.id.emptyText).visibility)

        val row = rows(activity).first()
        // The row is matched to its schedule by reminder text; single fails if no schedule, or
        // more than one, has that text.
        val schedule = runBlocking { repository.room.scheduleDao.getSchedulesByGroupIds(listOf(1)) }
            .single { it.reminderText == row.findViewById<TextView>(R.id.tvReminderText).text.toString() }
        // The expected time keeps the minutes at 00, so hour 7 would read 07:00.
        assertEquals(String.format("%02d:00", schedule.hour), row.findViewById<TextView>(R.id.tvTime).text.toString())
        // Its alarm exists, and making it tells the visible screen when it will ring.
        val service = Robolectric.buildService(AlarmGeneratorService::class.java).create().get()
        AlarmGeneratorService.createAlarm(service, schedule)
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(alarmedScheduleIds().contains(schedule.id))
        val snackbar = activity.window.decorView.findViewById<TextView>(com.google.android.material.R.id.snackbar_text)
        // Accepts, for example, Will remind you in 3 hours; the actual text is the failure
        // message.
        assertTrue(snackbar.text.toString(), Regex("Will remind you [iI]n \\d+ \\w+").matches(snackbar.text))

        val switch = row.findViewById<SwitchCompat>(R.id.swStatus)
        assertTrue(switch.isChecked)
        switch.performClick()
        // The switch's database write and the alarm work it queues both finish after the click, so
        // each is polled for.
        waitFor { runBlocking { repository.getSchedule(schedule.id) }!!.isActive.not() }
        waitFor { RecordingJobScheduler.works.isNotEmpty() }
        for (work in RecordingJobScheduler.take()) service.onHandleWork(work)
        assertFalse(alarmedScheduleIds().contains(schedule.id))
        // The switch stays off after its work ran.
        assertFalse(switch.isChecked)

        row.performClick()
        val edit = shadowOf(activity).nextStartedActivity
        assertEquals(DailyScheduleAddingActivity::class.java.name, edit.component!!.className)
        assertEquals(schedule.id, edit.getIntExtra(Schedule.SCHEDULE_ID, 0))
        // The menu button edits the group on screen, id 1.
        activity.findViewById<View>(R.id.menuButton).performClick()
        val group = shadowOf(activity).nextStartedActivity
        assertEquals(GroupAddingActivity::class.java.name, group.component!!.className)
        assertEquals(1, group.getIntExtra("GROUP_ID", 0))
    }

    @Test
    fun emptyGroupShowsEmptyText_addOpensEditor_missingGroupCloses() {
        val activity = open(3)
        // Group 3 has no seeded schedules, so the empty text shows.
        waitFor { activity.findViewById<View>(R.id.emptyText).visibility == View.VISIBLE }
        assertEquals("Pill taking", activity.findViewById<TextView>(R.id.countText).text.toString())
        assertEquals(0, activity.adapter.itemCount)

        activity.findViewById<View>(R.id.addFab).performClick()
        val add = shadowOf(activity).nextStartedActivity
        assertEquals(DailyScheduleAddingActivity::class.java.name, add.component!!.className)
        assertEquals(3, add.getIntExtra("GROUP_ID", 0))
        // The new-schedule intent carries the group id but no schedule id.
        assertFalse(add.hasExtra(Schedule.SCHEDULE_ID))

        val missing = open(99)
        // No group has id 99, so the screen closes itself.
        waitFor { missing.isFinishing }
    }

    @Test
    fun yearlyRowShowsTheCalendarMonth() {
        // monthOfYear is counted from zero, as in Calendar, so 5 is June.
        runBlocking { repository.room.scheduleDao.insertSchedule(Schedule(groupId = 3, repeatMode = Schedule.REPEAT_YEARLY, dayOfMonth = 15, monthOfYear = 5)) }
        val activity = open(3)
        waitFor { activity.adapter.itemCount == 1 }
        // Shown as day/month, so day 15 with month 5 reads 15/6.
        assertEquals("Repeat yearly on 15/6", rows(activity).single().findViewById<TextView>(R.id.tvWhen).text.toString())
    }

    private fun open(groupId: Int): ScheduleListActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), ScheduleListActivity::class.java).putExtra("GROUP_ID", groupId)
        return Robolectric.buildActivity(ScheduleListActivity::class.java, intent).setup().get()
    }

    /**
     * Laid out at 1080 by 1920 because Robolectric runs no layout pass; only rows within that
     * height are returned.
     */
    private fun rows(activity: ScheduleListActivity): List<View> {
        val list = activity.findViewById<RecyclerView>(R.id.listView)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Maps each alarm aimed at the schedule receiver to its schedule id, or 0 if the extra is
     * missing.
     */
    private fun alarmedScheduleIds(): List<Int> =
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .map { shadowOf(it.operation).savedIntent }
            .filter { it.component?.className == ScheduleAlarmReceiver::class.java.name }
            .map { it.getIntExtra(Schedule.SCHEDULE_ID, 0) }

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
