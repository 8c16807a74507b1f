/*
 * Runs the app's own repository, Room database and preference store, all taken from the
 * VRApplication graph. Because setUp takes them from the application, each test uses the same
 * objects the screens use; tearDown closes the database. Tests that need the default groups call
 * generateGroupData first. They then read rows back through the DAOs, through the repository's
 * checks or through paging sources, which are loaded directly instead of through a pager.
 */
package app.data

import android.app.Application
import androidx.paging.PagingSource
import app.data.repositories.DataRepository
import app.data.repositories.ScheduleSupplier
import app.prefs.PreferenceStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import net.zalrenor.app.VRApplication
import net.zalrenor.app.data.local.room.VRRoomDatabase
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.data.models.Schedule
import net.zalrenor.prisatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The database, DAOs, repository and preferences of issue 4, on the app's own Room code. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private lateinit var app: Application
    private lateinit var db: VRRoomDatabase
    private lateinit var prefs: PreferenceStore
    private lateinit var repo: DataRepository

    @Before
    fun setUp() {
        // the app's own graph: AppComponent's chime.db, preferences and repository
        val vrApp = RuntimeEnvironment.getApplication() as VRApplication
        app = vrApp
        repo = vrApp.dataRepository
        prefs = vrApp.preferences
        db = repo.room
    }

    @After
    fun tearDown() = db.close()

    /**
     * The varargs become the list the DAO query takes; order is whatever the DAO returns, so
     * callers sort where order matters.
     */
    private suspend fun schedulesOf(vararg groupIds: Int) = db.scheduleDao.getSchedulesByGroupIds(groupIds.toList())

    private suspend fun <V : Any> load(source: PagingSource<Int, V>): List<V> =
        (source.load(PagingSource.LoadParams.Refresh(null, 50, false)) as PagingSource.LoadResult.Page).data

    @Test
    fun firstRunSeedsDefaultGroupsAndSpeakingClock() = runBlocking {
        // Seeding creates groups 1 to 3 and the speaking clock's schedules in group 1.
        repo.generateGroupData()

        // Names come from string resources, so they are compared with getString and not with
        // literal text.
        assertEquals(listOf(R.string.speaking_clock, R.string.water_drinking, R.string.pill_taking).map { app.getString(it) },
            (1..3).map { db.groupDao.getGroupById(it)!!.name })
        assertTrue((1..3).all { db.groupDao.getGroupById(it)!!.activated })
        val clock = schedulesOf(1, 2, 3)
        // Hours 6 through 18 inclusive make 13 schedules, the count the next test expects for
        // group 1.
        assertEquals((6..18).toList(), clock.map { it.hour }.sorted())
        clock.forEach {
            assertEquals(1, it.groupId)
            // The text uses the bare hour, e.g. "7 o'clock" for hour 7.
            assertEquals("${it.hour} o'clock", it.reminderText)
            assertEquals(0, it.minute)
            assertTrue(it.ttsEnabled && it.isActive && it.showNotification)
            assertEquals(app.getString(R.string.tts_text), it.ttsText)
            assertTrue(it.repeatMon && it.repeatTue && it.repeatWed && it.repeatThu && it.repeatFri && it.repeatSat && it.repeatSun)
            assertTrue(it.isValid())
        }
    }

    @Test
    fun insertUpdateDeleteTouchOnlyTheirRows() = runBlocking {
        repo.generateGroupData()
        val groups = db.groupDao
        groups.insert(Group(name = "Stretch", des = "every hour"))
        // Id 4 follows the three seeded groups, since Room assigns the next key.
        val stretch = groups.getGroupById(4)!!
        assertEquals("Stretch", stretch.name)
        stretch.name = "Stretching"
        groups.update(stretch)
        assertEquals("Stretching", groups.getGroupById(4)!!.name)
        assertEquals(app.getString(R.string.water_drinking), groups.getGroupById(2)!!.name)

        val schedules = db.scheduleDao
        val a = schedules.insertSchedule(Schedule(groupId = 4, reminderText = "a", ttsText = "t", repeatMon = true)).toInt()
        val b = schedules.insertSchedule(Schedule(groupId = 4, reminderText = "b", ttsText = "t", repeatMon = true)).toInt()
        val water = schedules.insertSchedule(Schedule(groupId = 2, reminderText = "w", ttsText = "t", repeatMon = true)).toInt()
        // The 13 clock schedules took ids 1 to 13, so these inserts get 14, 15 and 16;
        // insertSchedule returns the row id as a Long, hence toInt.
        assertEquals(listOf(14, 15, 16), listOf(a, b, water))
        val edited = schedules.getScheduleById(b)!!.apply { hour = 9; minute = 30 }
        schedules.update(edited)
        // update writes the row by primary key, so reading b back gives 9:30.
        assertEquals(9 to 30, schedules.getScheduleById(b)!!.let { it.hour to it.minute })

        // one schedule goes, its group-mate stays
        schedules.deleteById(a)
        assertNull(schedules.getScheduleById(a))
        assertEquals(listOf(b), schedulesOf(4).map { it.id })
        // a group's reminders go, other groups' stay
        schedules.deleteByGroupId(4)
        assertTrue(schedulesOf(4).isEmpty())
        assertEquals(listOf(water), schedulesOf(2).map { it.id })
        // Group 1 still holds all 13 seeded schedules.
        assertEquals(13, schedulesOf(1).size)
        groups.delete(4)
        assertNull(groups.getGroupById(4))
        // Sorted because the DAO's order is not part of what is checked.
        assertEquals(listOf(1, 2, 3), groups.getActiveGroupIds().sorted())
    }

    @Test
    fun activeReminderFollowsGroupAndScheduleActivation() = runBlocking {
        // Before seeding there is no group or schedule, so there is no reminder.
        assertFalse(repo.isAnyActiveReminder())
        repo.generateGroupData()
        assertTrue(repo.isAnyActiveReminder())

        val clock = db.groupDao.getGroupById(1)!!
        clock.activated = false
        db.groupDao.update(clock)
        // isActivated is called as a plain function, so it runs on Dispatchers.IO instead of the
        // test thread.
        assertFalse(withContext(Dispatchers.IO) { db.groupDao.isActivated(1) })
        // A switched-off group hides its schedules even though each is still active.
        assertFalse(repo.isAnyActiveReminder())

        clock.activated = true
        db.groupDao.update(clock)
        assertTrue(withContext(Dispatchers.IO) { db.groupDao.isActivated(1) })
        schedulesOf(1).forEach { db.scheduleDao.update(it.apply { isActive = false }) }
        // An active group whose schedules are all off also gives false, so both must hold.
        assertFalse(repo.isAnyActiveReminder())

        val one = schedulesOf(1).first { it.hour == 7 }
        db.scheduleDao.update(one.apply { isActive = true })
        // One active schedule in an active group is enough.
        assertTrue(repo.isAnyActiveReminder())
    }

    @Test
    fun pagingSourcesLoadTheirRows() = runBlocking {
        repo.generateGroupData()
        db.scheduleDao.insertSchedule(Schedule(groupId = 2, reminderText = "water", hour = 9))

        // Groups page from the highest id down: 3, 2, 1.
        assertEquals(listOf(3, 2, 1), load(ScheduleSupplier(repo).invoke()).map { it.id })
        // Group 1 pages by hour from highest to lowest, 18 down to 6.
        assertEquals((18 downTo 6).toList(), load(repo.pagingSource(1)).map { it.hour })
        assertEquals(listOf("water"), load(repo.pagingSource(2)).map { it.reminderText })
        // Seeding gives group 3 no schedules.
        assertTrue(load(repo.pagingSource(3)).isEmpty())
    }

    @Test
    fun preferencesReadBackAndTheTrialLimitHolds() {
        // The operator set and put both store; a new PreferenceStore reads each value back, so it
        // comes from the preferences file and not from the first instance.
        prefs["pi"] = 3.14159
        prefs.put("name", "Ann")
        prefs.put("count", 7)
        // 1 shl 40 is outside the Int range, so this checks that longs keep their width.
        prefs.put("big", 1L shl 40)
        prefs.put("on", true)
        prefs.put("ratio", 0.5f)
        val fresh = PreferenceStore(app)
        assertEquals(3.14159, fresh["pi", 0.0], 0.0)
        assertEquals(2.5, fresh["missing", 2.5], 0.0)
        assertEquals("Ann", fresh.get<String>("name", ""))
        assertEquals(7, fresh.get<Int>("count", 0))
        assertEquals(1L shl 40, fresh["big", 0L])
        assertTrue(fresh["on", false])
        assertEquals(0.5f, fresh["ratio", 0f], 0f)

        // the trial end is fixed at its first read and a free user is limited
        val limit = repo.getTimeLimit()
        Thread.sleep(5)
        // A second repository over another store reads the same limit 5 ms later, so the trial end
        // is stored at its first read and not recomputed from the clock.
        assertEquals(limit, DataRepository(fresh, db, app).getTimeLimit())
        assertTrue(limit > System.currentTimeMillis())
        assertFalse(repo.isUnlimited())
        repo.setPremium(true)
        assertTrue(repo.isUnlimited())
        // getSaleTier gives 15 here, with nothing stored for "sale_tier" in this test.
        assertEquals(15L, repo.getSaleTier())
    }
}
