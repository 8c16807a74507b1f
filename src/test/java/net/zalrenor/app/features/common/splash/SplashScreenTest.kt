package net.zalrenor.app.features.common.splash

import android.content.Intent
import android.os.Looper
import net.zalrenor.app.VRApplication
import net.zalrenor.app.features.prisatra.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class SplashScreenTest {
    private val app get() = RuntimeEnvironment.getApplication() as VRApplication

    /** The manifest's launcher intent, resolved the way the launcher does. */
    private fun launcherIntent(): Intent {
        val intent = app.packageManager.getLaunchIntentForPackage(app.packageName)!!
        assertEquals(SplashActivity::class.java.name, intent.component!!.className)
        return intent
    }

    @Test
    fun freeUserReachesMainOnceAfterTheAdFails() {
        // Only create() is called, so nothing posted to the main looper has run yet.
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).create().get()
        // the graph injected the app's own singletons before onCreate
        assertSame(app.dataRepository, splash.dataRepository)
        assertSame(app.preferences, splash.preferenceHelper)
        assertNull(shadowOf(splash).nextStartedActivity)

        // the ad stand-in answers NO_FILL on the main looper: the splash moves on
        shadowOf(Looper.getMainLooper()).idle()
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)
        // the 5-second timeout must not open the main screen a second time
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6))
        assertNull(shadowOf(splash).nextStartedActivity)

        // the main screen gets its fields and view model from the same graph
        val controller = Robolectric.buildActivity(MainActivity::class.java, next).setup()
        val main = controller.get()
        assertSame(app.dataRepository, main.dataRepository)
        // Both screens get the same navigator instance from the graph.
        assertSame(splash.navigator, main.navigator)

        // the first run's groups reach the list; the screen then closes and its last frames run
        // here, not in the next test's setup
        for (i in 0 until 250) {
            // Up to 250 rounds of 20 ms, about 5 s, for the seeded groups to arrive from
            // background threads.
            shadowOf(Looper.getMainLooper()).idle()
            if (main.views.listRecyclerView.adapter?.itemCount == 3) break
            Thread.sleep(20)
        }
        assertEquals(3, main.views.listRecyclerView.adapter?.itemCount)
        controller.pause().stop().destroy()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun premiumUserGoesToMainAtOnce() {
        // Premium is set before the splash is built, because the choice is made in onCreate.
        app.dataRepository.setPremium(true)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcherIntent()).create().get()
        // no ad, no looper turn: main is opened from onCreate
        assertEquals(MainActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
