/*
 * With the alert page's native_screen status set false in the served configuration, checks that
 * Home opens without a PayTipDialog and that the first Back on OpenMemberActivity is caught by a
 * dialog. Confirming that dialog dismisses it and keeps the page open; a second Back finishes it.
 */
package com.ixravo.app

import android.os.Looper
import android.view.View
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.OpenMemberActivity
import com.ixravo.app.dialog.PayTipDialog
import com.renlalio.baselibrary.bean.ad.PagerEnum
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * Job 20 with the alert switch off in the ad configuration: no pay pop-up on Home, and leaving the
 * member page asks with the plain dialog instead; staying keeps the page, the next Back leaves.
 */
class VipAlertsOffTest : AppTest() {

    companion object {
        @BeforeClass
        @JvmStatic
        fun alertsOff() {
            val config = defaultAdConfig()
            config.getAsJsonObject("alert_page").getAsJsonObject("native_screen").addProperty("status", false)
            server.setAdConfig(config)
        }
    }

    @Test
    fun noPopUpAndThePlainDialogOnLeaving() {
        signIn()
        // The parsed alert page config is awaited before the switch is read, so the check does not
        // see its state before the configuration arrived.
        waitFor { PagerEnum.alert_page.adConfig != null }
        assertFalse(PagerEnum.alertSwitch.state)
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        assertTrue(ShadowDialog.getShownDialogs().none { it is PayTipDialog })

        val member = Robolectric.buildActivity(OpenMemberActivity::class.java).setup().get()
        // The first Back only shows the dialog; the page is not finishing afterwards.
        member.onBackPressed()
        val ask = ShadowDialog.getLatestDialog()
        assertFalse(member.isFinishing)
        ask.findViewById<View>(R.id.confirm).performClick()
        // Idling the main looper runs whatever the click posted before the dialog and page state
        // are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(ask.isShowing)
        assertFalse(member.isFinishing)
        member.onBackPressed()
        assertTrue(member.isFinishing)
    }
}
