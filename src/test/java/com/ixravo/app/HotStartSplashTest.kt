/*
 * Checks hot-start splash ads against the wall clock. It configures a three-second threshold
 * before the class runs, then completes a cold start to the guide. Backgrounding the guide for one
 * second brings nothing up, while three seconds brings up SplashAdActivity, which shows its ad and
 * finishes. Real sleeps are used because the app measures time away on the wall clock.
 */
package com.ixravo.app

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.ixravo.app.activity.GuideNextActivity
import com.ixravo.app.activity.SplashActivity
import com.ixravo.app.activity.SplashAdActivity
import com.ixravo.app.dialog.AgreementDialog
import com.norritra.ad.PageConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 21: after the cold start, a return from the background shows the splash ad through
 * SplashAdActivity once the app spent start_page.spread_screen.times seconds away, not before.
 * The app measures that time on the wall clock, so the test really waits.
 */
class HotStartSplashTest : AppTest() {

    /**
     * The configuration is served before any test in the class starts the app, so the app fetches
     * the three-second value.
     */
    companion object {
        @BeforeClass
        @JvmStatic
        fun threeSecondsInTheBackground() = serveSplashConfig("times", 3)
    }

    @Test
    fun aReturnAfterTheConfiguredSecondsInTheBackgroundShowsTheSplashAdAndNotBefore() {
        val app = RuntimeEnvironment.getApplication()
        // Location is granted up front, so the launch does not stop at the permission request.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup()
        waitFor { PageConfig.start_page.typeBean != null }
        (ShadowDialog.getLatestDialog() as AgreementDialog).findViewById<View>(R.id.yes).performClick()
        // Each round moves the looper's clock by one second, then checks whether the splash has
        // finished.
        waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); splash.get().isFinishing }
        val guide = Robolectric.buildActivity(GuideNextActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        // The splash is taken down so that only the guide's lifecycle drives the background checks
        // below.
        splash.pause().stop().destroy()

        // 1 s in the background: back without an ad
        guide.pause().stop()
        Thread.sleep(1000)
        guide.restart().resume()
        // One second is under the three configured, so nothing is started on return.
        assertNull(shadowOf(app).nextStartedActivity)

        // 3 s: the hot-start splash opens over the guide, shows its ad and closes after it
        guide.pause().stop()
        // A wait of 3000 ms meets the three-second threshold, so the return starts
        // SplashAdActivity.
        Thread.sleep(3000)
        guide.restart().resume()
        val hot = shadowOf(app).nextStartedActivity
        assertEquals(SplashAdActivity::class.java.name, hot.component!!.className)
        val ad = Robolectric.buildActivity(SplashAdActivity::class.java, hot).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(ad.findViewById<ViewGroup>(R.id.splashAd).childCount > 0)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        // Three more seconds of looper time let the ad run out, after which the activity finishes.
        assertTrue(ad.isFinishing)
    }
}

