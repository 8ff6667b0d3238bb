/*
 * Makes one paid purchase on OpenMemberActivity, then builds a fresh SplashActivity. The purchase
 * part compares the Firebase purchase event's transaction id, value, currency and item against the
 * order the server recorded, and the Facebook Subscribe event's order id against the same order.
 * VIP state is awaited before the splash part, which grants location permissions, accepts the
 * agreement, checks an ad view was added and advances the clock until HomeActivity is started and
 * the splash finishes.
 */
package com.ixravo.app

import android.Manifest
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.android.billingclient.api.BillingClient
import com.facebook.appevents.AppEventsLogger
import com.google.firebase.analytics.FirebaseAnalytics
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.OpenMemberActivity
import com.ixravo.app.activity.SplashActivity
import com.ixravo.app.dialog.AgreementDialog
import com.renlalio.baselibrary.bean.UserInfo
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 22: a paid purchase sends the purchase event to Firebase and Facebook. Job 21: the now-VIP
 * user's cold start shows the splash ad, then HomeActivity (not the guide).
 */
class VipColdStartTest : AppTest() {

    @Test
    fun aPaidPurchaseIsLoggedAndTheVipColdStartShowsTheSplashAdThenHome() {
        val app = RuntimeEnvironment.getApplication()
        val user = signIn()
        val member = Robolectric.buildActivity(OpenMemberActivity::class.java).setup().get()
        waitFor { member.findViewById<ViewGroup>(R.id.vipListView).childCount > 0 }
        // payNextPurchase arms the billing stub so that the following purchase is answered as
        // paid.
        BillingClient.payNextPurchase()
        member.findViewById<View>(R.id.startPay).performClick()

        val firebase = FirebaseAnalytics.getInstance(app)
        waitFor { firebase.events.any { it.first == FirebaseAnalytics.Event.PURCHASE } }
        val order = server.state().orders.single { it.user_id == user.user_id }
        // Expected prices per product id; getValue throws for a product not in the map, so an
        // unexpected plan fails the test.
        val price = mapOf("zhongsvip" to 59.99, "yuevip" to 9.99, "bannianvip" to 29.99, "yinianvip" to 49.99)
        val purchase = firebase.events.single { it.first == FirebaseAnalytics.Event.PURCHASE }.second!!
        assertEquals(order.paid_order_id, purchase.getString(FirebaseAnalytics.Param.TRANSACTION_ID))
        // The 1e-9 tolerance absorbs only double rounding: a value that passed through Float
        // (29.99f is about 29.9899998) would be off by about 2e-7 and fail.
        assertEquals(price.getValue(order.product_id), purchase.getDouble(FirebaseAnalytics.Param.VALUE), 1e-9)
        assertEquals("USD", purchase.getString(FirebaseAnalytics.Param.CURRENCY))
        // ITEMS must hold exactly one bundle, whose item id is the bought product.
        assertEquals(order.product_id, purchase.getParcelableArrayList<android.os.Bundle>(FirebaseAnalytics.Param.ITEMS)!!.single().getString(FirebaseAnalytics.Param.ITEM_ID))
        val subscribe = AppEventsLogger.events.single { it.first == "Subscribe" }.second!!
        assertEquals(order.paid_order_id, subscribe.getString("fb_order_id"))
        // VIP state is refreshed after the purchase completes, so it is awaited rather than
        // asserted at once.
        waitFor { UserInfo.isVip }

        // the next cold start: splash ad in splashAd, then HomeActivity
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as AgreementDialog).findViewById<View>(R.id.yes).performClick()
        // Idling runs the work the agreement's button posted, so the ad view is attached before
        // its children are counted.
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(splash.findViewById<ViewGroup>(R.id.splashAd).childCount > 0)
        // Advancing the main looper's clock by three seconds runs the splash's delayed step that
        // starts HomeActivity and finishes the splash.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3))
        assertEquals(HomeActivity::class.java.name, shadowOf(splash).nextStartedActivity.component!!.className)
        assertTrue(splash.isFinishing)
    }
}
