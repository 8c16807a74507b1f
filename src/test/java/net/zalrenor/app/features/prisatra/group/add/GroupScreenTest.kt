/*
 * Drives the group adding and editing screen under Robolectric with a live main screen behind it,
 * so each check can read the screen's fields, the main list's rows and the database. Every test
 * starts the main activity and waits until its three seeded groups are on screen. Group screens
 * are then built either from the intent the main screen started or from a hand-made intent
 * carrying a group id. Saves and deletes finish after the click returns, so each step is followed
 * by waitFor, which runs the main looper and polls until a condition holds.
 */
package net.zalrenor.app.features.prisatra.group.add

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import app.ads.InterstitialAdManager
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.interstitial.InterstitialAd
import kotlinx.coroutines.runBlocking
import net.zalrenor.app.data.models.Group
import net.zalrenor.app.features.prisatra.main.MainActivity
import net.zalrenor.prisatra.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Assert.fail
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog

/** The group screen of issue 6, opened from the main screen as a new user would. */
@RunWith(RobolectricTestRunner::class)
class GroupScreenTest {
    private lateinit var main: ActivityController<MainActivity>
    /**
     * Read through the main activity on each access, so it reaches the repository of the activity
     * started for the current test.
     */
    private val room get() = main.get().dataRepository.room

    @Before
    fun startMainScreen() {
        main = Robolectric.buildActivity(MainActivity::class.java).setup()
        waitFor { mainNames().size == 3 }
    }

    @After
    fun close() {
        // Only the main controller is torn down here; the group screens built by open() are left
        // as they are.
        main.pause().stop().destroy()
    }

    @Test
    fun addThenEditShowsOnTheMainScreen() {
        main.get().views.addFab.performClick()
        // Robolectric records a started activity instead of launching it, so the intent is taken
        // from the shadow and then built by hand.
        val add = open(shadowOf(main.get()).nextStartedActivity)
        add.views.edtName.setText("Stretch")
        add.views.edtDes.setText("Stand up and stretch")
        add.views.btnSave.performClick()
        waitFor { add.isFinishing }
        // The seeded groups take ids 1 to 3, so the first added group is looked up as 4; the !!
        // fails the test if the save stored nothing.
        val stretch = runBlocking { room.groupDao.getGroupById(4) }!!
        assertEquals("Stand up and stretch", stretch.des)
        waitFor { "Stretch" in mainNames() }

        val edit = open(groupIntent(stretch.id))
        // The name field stays empty until the group's data has loaded into the edit screen.
        waitFor { edit.views.edtName.text.toString() == "Stretch" }
        assertEquals("Stand up and stretch", edit.views.edtDes.text.toString())
        // Opened with a group id, the screen is in edit mode and shows its delete button.
        assertEquals(View.VISIBLE, edit.views.btnDelete.visibility)
        edit.views.edtName.setText("Stretching")
        edit.views.btnSave.performClick()
        waitFor { edit.isFinishing }
        // Both names are checked so that an edit which adds a row, instead of renaming the old
        // one, fails; the size check then confirms four rows in all.
        waitFor { "Stretching" in mainNames() && "Stretch" !in mainNames() }
        assertEquals(4, mainNames().size)
    }

    @Test
    fun deleteAsksThenRemovesTheGroupAndItsSchedules() {
        val screen = open(groupIntent(1))
        waitFor { screen.views.edtName.text.toString() == "Speaking clock" }

        screen.views.btnDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnCancel).performClick()
        // Cancel is checked after a single idle pass: the screen stays open and group 1 keeps its
        // 13 seeded schedules.
        idle()
        assertFalse(screen.isFinishing)
        assertEquals(13, runBlocking { room.scheduleDao.getSchedulesByGroupIds(listOf(1)) }.size)

        screen.views.btnDelete.performClick()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnDelete).performClick()
        waitFor { screen.isFinishing }
        assertNull(runBlocking { room.groupDao.getGroupById(1) })
        // Deleting the group also takes its schedules, going from 13 to 0.
        assertEquals(0, runBlocking { room.scheduleDao.getSchedulesByGroupIds(listOf(1)) }.size)
        waitFor { mainNames() == setOf("Water drinking", "Pill taking") }
    }

    @Test
    fun closingTheInterstitialAfterSavingCloses() {
        val add = open(Intent(main.get(), GroupAddingActivity::class.java))
        idle() // the screen's remote config has written its ad flags
        // The flag is set only after that idle, so the remote config cannot overwrite it.
        main.get().preferenceHelper.put("ads_interstitial", true)
        val ad = ShownAd() // a loaded interstitial
        // The manager is a singleton whose ad field is private, so reflection puts the fake in
        // place as if an ad had finished loading.
        InterstitialAdManager::class.java.getDeclaredField("interstitialAd").apply { isAccessible = true }
            .set(InterstitialAdManager.get(), ad)
        add.views.edtName.setText("Stretch")
        add.views.btnSave.performClick()
        waitFor { ad.shownOn != null }
        // With ads on and one loaded, saving shows the ad instead of closing the screen.
        assertFalse(add.isFinishing)
        ad.callback!!.onAdDismissedFullScreenContent()
        // No idle is needed: dismissing the ad finishes the screen inside the callback itself.
        assertTrue(add.isFinishing)
    }

    /**
     * Fake interstitial that shows nothing; it keeps the callback the screen registers and the
     * activity it was shown on, so the test can detect the show and dismiss the ad by hand.
     */
    private class ShownAd : InterstitialAd() {
        var callback: FullScreenContentCallback? = null
        var shownOn: Activity? = null
        override fun setFullScreenContentCallback(callback: FullScreenContentCallback) { this.callback = callback }
        override fun show(activity: Activity) { shownOn = activity }
    }

    private fun groupIntent(id: Int) = Intent(main.get(), GroupAddingActivity::class.java).putExtra(Group.GROUP_ID, id)

    private fun open(intent: Intent): GroupAddingActivity {
        // Fails early if the intent names another screen, since the activity is built from the
        // class given here rather than from the intent.
        assertEquals(GroupAddingActivity::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(GroupAddingActivity::class.java, intent).setup().get()
    }

    private fun mainNames(): Set<String> {
        val list = main.get().views.listRecyclerView
        // Robolectric runs no layout pass by itself, so the list is measured and laid out at a
        // fixed 1080 by 1920 for its adapter to bind rows; only rows that fit in that height are
        // returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        // A set, so row order is ignored and duplicate names count once.
        return (0 until list.childCount).map { list.getChildAt(it).findViewById<TextView>(R.id.tvName).text.toString() }.toSet()
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /**
     * Polls up to 250 times with 20 ms sleeps, about five seconds; each round first runs the main
     * looper's queued tasks, and the sleep gives work on other threads time to finish.
     */
    private fun waitFor(condition: () -> Boolean) {
        repeat(250) {
            idle()
            if (condition()) return
            Thread.sleep(20)
        }
        fail("condition not met in time")
    }
}
