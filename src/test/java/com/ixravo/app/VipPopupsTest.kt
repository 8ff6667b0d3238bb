/*
 * With native_screen times set to 1, counts the PayTipDialogs shown across Home's lifecycle: one
 * when Home starts, none added after an immediate stop and restart, and a second after a stop of
 * more than a second. Both tips are of the place type.
 */
package com.ixravo.app

import android.view.View
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.dialog.PayTipDialog
import com.renlalio.baselibrary.bean.ad.PagerEnum
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog

/**
 * Job 20's pop-ups with the alert switch on (1 s here): the pay tip shows when Home first starts,
 * and again on a return to the app after more than that time away, not after less.
 */
class VipPopupsTest : AppTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun alertAfterOneSecond() {
            val config = defaultAdConfig()
            config.getAsJsonObject("alert_page").getAsJsonObject("native_screen").addProperty("times", 1)
            server.setAdConfig(config)
        }
    }

    /**
     * getShownDialogs keeps every dialog shown in this test, dismissed ones too, so the count
     * grows with each pop-up.
     */
    private fun payTips() = ShadowDialog.getShownDialogs().filterIsInstance<PayTipDialog>()

    @Test
    fun payTipOnFirstHomeAndAfterLongerAbsence() {
        signIn()
        // The switch is awaited before Home is created, because the first pop-up is checked
        // straight after setup.
        waitFor { PagerEnum.alertSwitch.state }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val first = payTips().single()
        assertEquals(PayTipDialog.PayTipType.place, first.payType)
        first.findViewById<View>(R.id.closeDialog).performClick()
        assertFalse(first.isShowing)

        // back at once: no pop-up
        home.pause().stop()
        home.restart().resume()
        // Still one: the count holds only the closed first tip.
        assertEquals(1, payTips().size)

        // back after more than a second away (the app measures wall time)
        home.pause().stop()
        // 1100 ms leaves a 100 ms margin over the one-second threshold, and real sleeping is
        // needed because the app reads wall time.
        Thread.sleep(1100)
        home.restart().resume()
        val again = payTips().last()
        assertEquals(2, payTips().size)
        assertEquals(PayTipDialog.PayTipType.place, again.payType)
        assertTrue(again.isShowing)
    }
}
