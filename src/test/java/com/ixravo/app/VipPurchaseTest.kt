/*
 * Follows a type A user from Home's pay tip to OpenMemberActivity, checks the four plan rows keyed
 * by product id with their titles and prices, then makes two purchases. The first is left unpaid
 * by the billing stub and must leave the order unpaid, the user without a close time and non-VIP,
 * with the page open. The second, armed with payNextPurchase, must yield a paid order id, a close
 * time about six months ahead and a success dialog whose OK finishes the page.
 */
package com.ixravo.app

import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.android.billingclient.api.BillingClient
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.OpenMemberActivity
import com.ixravo.app.dialog.PayTipDialog
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.bean.ad.PagerEnum
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 20, page A: Home's pay pop-up opens the member page with the store's plans; a purchase the
 * store answers unpaid keeps the user non-VIP, a paid one makes them VIP after the refresh.
 */
class VipPurchaseTest : AppTest() {

    @Test
    fun paidPurchaseMakesTheUserVip() {
        val me = signIn()
        // Both the alert switch and isOpenA are awaited, so Home shows the tip at setup and the
        // test can expect page A.
        waitFor { PagerEnum.alertSwitch.state && UserInfo.getUserInfo()!!.isOpenA }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val tip = ShadowDialog.getShownDialogs().filterIsInstance<PayTipDialog>().single()
        assertEquals(PayTipDialog.PayTipType.place, tip.payType)
        // Clearing earlier starts makes nextStartedActivity the one the tip's button launched.
        shadowOf(home).clearNextStartedActivities()
        tip.findViewById<View>(R.id.payTipNext).performClick()
        val member = Robolectric.buildActivity(OpenMemberActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // the plans of vipList (A: no version) with the store's names and prices
        val list = member.findViewById<ViewGroup>(R.id.vipListView)
        waitFor { list.childCount > 0 }
        // Each row carries its product id as tag; the cast fails on a row without a String tag,
        // and a duplicate tag would merge two rows and fail the set check.
        val rows = (0 until list.childCount).map { list.getChildAt(it) }.associateBy { it.tag as String }
        assertEquals(setOf("zhongsvip", "yuevip", "bannianvip", "yinianvip"), rows.keys)
        assertEquals("6 months VIP", rows["bannianvip"]!!.findViewById<TextView>(R.id.vipTitle).text.toString())
        assertEquals("$29.99", rows["bannianvip"]!!.findViewById<TextView>(R.id.nowPrice).text.toString())

        // the store answers unpaid
        val startPay = member.findViewById<View>(R.id.startPay)
        startPay.performClick()
        waitFor { server.state().orders.size == 1 }
        // Idling lets the unpaid answer's callbacks finish before server and client state are
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(server.state().orders.single().paid_order_id)
        // No close time on the server user shows the unpaid answer did not extend membership.
        assertNull(server.state().users.single { it.user_id == me.user_id }.close_time)
        assertFalse(UserInfo.isVip())
        assertFalse(member.isFinishing)

        // the test pays the next purchase: six months
        BillingClient.payNextPurchase()
        // Selecting the six-month row before paying makes it the bought product.
        rows["bannianvip"]!!.performClick()
        startPay.performClick()
        waitFor { UserInfo.isVip() }
        val order = server.state().orders.single { it.product_id == "bannianvip" }
        assertTrue(order.paid_order_id!!.startsWith("GPA."))
        val closeTime = LocalDateTime.parse(UserInfo.getUserInfo()!!.close_time, DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"))
        // Parsed with the "yyyy-MM-dd HH:mm:ss" pattern; the one-day margin absorbs the time
        // between purchase and check. Example: checked on 1 Mar at noon, the bound is 31 Aug at
        // noon, and a close time of 1 Sep passes.
        assertTrue(closeTime.isAfter(LocalDateTime.now().plusMonths(6).minusDays(1)))
        val success = ShadowDialog.getLatestDialog()
        assertTrue(success.isShowing)
        // The OK button's id comes from the base library's resources, not the app's.
        success.findViewById<View>(com.renlalio.baselibrary.R.id.ok).performClick()
        assertTrue(member.isFinishing)
    }
}
