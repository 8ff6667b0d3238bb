/*
 * Gives this device's user type B on the server, then checks that Home's VIP button opens
 * OpenMemberActivity2, that the second plan orders ydy1, and that the first Back shows the
 * leave-type PayTipDialog, whose button places a second order. No purchase is armed as paid, so
 * the user stays non-VIP and the second Back finishes the page.
 */
package com.ixravo.app

import android.os.Looper
import android.view.View
import android.widget.TextView
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.OpenMemberActivity2
import com.ixravo.app.dialog.PayTipDialog
import com.renlalio.baselibrary.bean.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 20, page B (PageSwitching type B): the week/month/year plans; leaving unpaid first shows the
 * retention pop-up, whose button runs the purchase again; the next Back leaves.
 */
class VipPageBTest : AppTest() {

    @Test
    fun typeBUserGetsPageBAndIsAskedToStay() {
        // The type is set before signIn, so the user info the client receives already carries it.
        server.setUserType(otherUser(DEVICE_ID), "B")
        signIn()
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        // The button is tapped only after the refreshed user reports isOpenA false, the case this
        // test expects to lead to page B.
        waitFor { UserInfo.getUserInfo()?.isOpenA == false }
        // Clearing earlier starts makes nextStartedActivity the one the button launched.
        shadowOf(home).clearNextStartedActivities()
        home.findViewById<View>(R.id.openHuiy).performClick()
        val started = shadowOf(home).nextStartedActivity
        assertEquals(OpenMemberActivity2::class.java.name, started.component!!.className)
        val member = Robolectric.buildActivity(OpenMemberActivity2::class.java, started).setup().get()

        val prices = listOf(R.id.vipItemDes1, R.id.vipItemDes2, R.id.vipItemDes3).map { member.findViewById<TextView>(it) }
        // The price texts are filled asynchronously; all three must be non-empty before a plan is
        // picked.
        waitFor { prices.all { it.text.isNotEmpty() } }
        println("DBG " + prices.map { it.text })
        member.findViewById<View>(R.id.vip2Item2).performClick()
        member.findViewById<View>(R.id.startPay).performClick()
        waitFor { server.state().orders.size == 1 }
        assertEquals("ydy1", server.state().orders.single().product_id)

        member.onBackPressed()
        assertFalse(member.isFinishing)
        val stay = ShadowDialog.getLatestDialog() as PayTipDialog
        assertEquals(PayTipDialog.PayTipType.leave, stay.payType)
        stay.findViewById<View>(R.id.payTipNext).performClick()
        // A second server order shows the retention button started a new purchase rather than only
        // closing the dialog.
        waitFor { server.state().orders.size == 2 }
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(UserInfo.isVip())
        member.onBackPressed()
        assertTrue(member.isFinishing)
    }
}
