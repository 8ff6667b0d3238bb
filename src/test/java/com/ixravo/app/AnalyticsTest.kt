/*
 * A single test follows a first launch from the splash to Home. The splash shows the agreement
 * dialog, and its yes button starts Clarity and lets the device sign in. After that, the stored
 * user should carry the push token and the analytics instance id. Selecting a Home tab should then
 * log one event under the same name to both stub loggers.
 */
package com.ixravo.app

import android.Manifest
import android.view.View
import com.facebook.appevents.AppEventsLogger
import com.google.android.material.tabs.TabLayout
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.messaging.FirebaseMessaging
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.SplashActivity
import com.ixravo.app.dialog.AgreementDialog
import com.microsoft.clarity.Clarity
import com.renlalio.baselibrary.bean.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 22: after the agreement Clarity starts with the channel tag; the install referrer (not
 * supported here) leaves the sign-in's source "{}"; the push token and the app-instance id reach the
 * server once the user exists; a tap on a Home tab reaches Facebook and Firebase.
 */
class AnalyticsTest : AppTest() {

    @Test
    fun theLaunchReportsToClarityAndTheServerAndATabTapReachesFacebookAndFirebase() {
        val app = RuntimeEnvironment.getApplication()
        // the push token the device made at process start reaches the messaging service
        val tokenIntent = shadowOf(app).nextStartedService
        // Delivers the token intent the way the system would, so the service handles it before the
        // launch.
        Robolectric.buildService(MyFirebaseMessagingService::class.java, tokenIntent).create().startCommand(0, 1)
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)

        Robolectric.buildActivity(SplashActivity::class.java).setup()
        // Nothing starts Clarity before the agreement is accepted.
        assertNull(Clarity.config)
        (ShadowDialog.getLatestDialog() as AgreementDialog).findViewById<View>(R.id.yes).performClick()
        assertNotNull(Clarity.config)
        assertEquals("_uptodown", Clarity.customTags["channel"])

        // Sign-in follows the agreement; waitFor runs the main looper until the user is stored.
        waitFor { UserInfo.getUserInfo() != null }
        val token = FirebaseMessaging.getInstance().token.result
        val instanceId = FirebaseAnalytics.getInstance(app).getAppInstanceId().result
        // Both values are uploaded after sign-in, so this waits until the single stored user holds
        // both.
        waitFor { server.state().users.single().let { it.token == token && it.instance_id == instanceId } }
        assertEquals("{}", server.state().users.single().source)

        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // Selecting the tab at index 1 is what logs the event checked below.
        home.findViewById<TabLayout>(R.id.homeTabLayout).getTabAt(1)!!.select()
        val event = "a10001_tabbar_msg"
        // single also fails if the event was logged more than once.
        assertEquals("点击消息页", AppEventsLogger.events.single { it.first == event }.second!!.getString("custom_event_name"))
        assertEquals("点击消息页", FirebaseAnalytics.getInstance(app).events.single { it.first == event }.second!!.getString("custom_event_name"))
        // The channel tag also lands as a Firebase user property.
        assertEquals("_uptodown", FirebaseAnalytics.getInstance(app).userProperties["channel"])
    }
}
