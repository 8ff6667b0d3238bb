/*
 * With the start page's splash ad switched off in the served configuration, a launch shows no ad.
 * It still opens the guide after about the same wait. A top-level helper rewrites one field of the
 * default ad configuration on the replacement server.
 */
package com.ixravo.app

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.ixravo.app.activity.GuideNextActivity
import com.ixravo.app.activity.SplashActivity
import com.ixravo.app.dialog.AgreementDialog
import com.norritra.ad.PageConfig
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 21: with start_page's splash switched off, the launch shows no ad and opens the same next screen. */
class SplashAdOffTest : AppTest() {

    /**
     * The configuration is changed before any test in the class starts the app, so the first fetch
     * already has the splash switched off.
     */
    companion object {
        /** The operator switches the splash ad off before the app starts (and fetches its configuration). */
        @BeforeClass
        @JvmStatic
        fun switchTheSplashAdOff() = serveSplashConfig("status", false)
    }

    @Test
    fun withTheSplashSwitchOffNoAdShowsAndTheGuideFollows() {
        // Location is granted beforehand, so the launch skips the explainer and the permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication())
            .grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        waitFor { PageConfig.start_page.typeBean != null }
        // Checks that the switched-off value has reached the app before the agreement is answered.
        assertFalse(PageConfig.start_page.typeBean!!.spread_screen!!.status)
        (ShadowDialog.getLatestDialog() as AgreementDialog).findViewById<View>(R.id.yes).performClick()

        // At 900 ms nothing is shown and nothing is started yet.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(900))
        assertEquals(0, splash.findViewById<ViewGroup>(R.id.splashAd).childCount)
        assertNull(shadowOf(splash).nextStartedActivity)
        // Two seconds later the ad container is still empty and the guide has been started.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2))
        assertEquals(0, splash.findViewById<ViewGroup>(R.id.splashAd).childCount)
        assertEquals(GuideNextActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
    }
}

/** Has the server answer its default ad configuration with start_page.spread_screen's [key] set to [value]. */
fun serveSplashConfig(key: String, value: Any) {
    // Each call starts from a fresh default configuration, so only the named field differs.
    // Booleans and numbers go to different addProperty overloads, and any other value type fails
    // the cast to Number.
    val config = AppTest.defaultAdConfig()
    val splash = config.getAsJsonObject("start_page").getAsJsonObject("spread_screen")
    if (value is Boolean) splash.addProperty(key, value) else splash.addProperty(key, value as Number)
    AppTest.server.setAdConfig(config)
}
