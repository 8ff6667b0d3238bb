/*
 * Follows a first launch from agreeing to the terms to a device sign-in. It continues through an
 * explainer dialog and the location permission request to the splash ad and then the guide.
 * Permission results are delivered by hand because the request does not answer on its own.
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
import com.renlalio.baselibrary.MyDialog2
import com.renlalio.baselibrary.bean.UserInfo
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 2: launch through the agreement, the location explainer and the splash ad. */
class LaunchTest : AppTest() {

    @Test
    fun agreeingSignsTheDeviceInAndLeadsThroughThePermissionAndTheSplashAdToTheGuide() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        // The agreement is answered only after the start page's ad configuration has loaded.
        waitFor { PageConfig.start_page.typeBean != null }
        (ShadowDialog.getLatestDialog() as AgreementDialog).findViewById<View>(R.id.yes).performClick()

        // no user was stored: the device signs in (touristLogin) and the user is kept
        waitFor { UserInfo.getUserInfo() != null }
        // Exactly one user exists on the server after the device signs in.
        assertEquals(server.state().users.size, 1)

        // The explainer dialog comes before the system request and asks for both location
        // permissions in this order.
        val explainer = ShadowDialog.getLatestDialog() as MyDialog2
        explainer.findViewById<View>(com.renlalio.baselibrary.R.id.ok).performClick()
        val permissions = arrayOf(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        assertTrue(shadowOf(splash).lastRequestedPermission.requestedPermissions.contentEquals(permissions))
        shadowOf(splash.application).grantPermissions(*permissions)
        // The grant is delivered to the activity by hand, with request code 1212 and both results
        // equal to PERMISSION_GRANTED (0).
        splash.onRequestPermissionsResult(1212, permissions, intArrayOf(0, 0))

        // the splash ad (start_page.spread_screen is on) shows in splashAd, then the guide opens
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.findViewById<ViewGroup>(R.id.splashAd).childCount > 0)
        // Five seconds of looper time let the splash ad run out before the guide opens.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5))
        assertEquals(GuideNextActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }

}
