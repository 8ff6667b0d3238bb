/*
 * Starts signed out on the My tab, signs in by tapping the login row, and checks the ID label, the
 * hint row and which VIP panel is shown. It then checks that sharing starts an ACTION_SEND whose
 * text carries the ID, and that confirming logout clears the stored user and brings back the
 * signed-out labels.
 */
package com.ixravo.app.account

import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ViewSwitcher
import com.ixravo.app.AppTest
import com.ixravo.app.R
import com.renlalio.baselibrary.bean.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Job 13: the My tab signs the device in from its login row, shows the profile, shares the app and logs out. */
class MyTabTest : AppTest() {

    @Test
    fun theLoginRowSignsInAndTheTabSharesAndLogsOut() {
        val (home, my) = openMyTab()
        assertEquals("Tap to log in", my.text(R.id.userName))
        assertEquals(View.VISIBLE, my.findViewById<View>(R.id.tip1).visibility)

        my.findViewById<View>(R.id.loginInfo).performClick()
        // The login row signs in asynchronously; afterwards the server holds exactly one user, so
        // single finds it.
        waitFor { UserInfo.getUserInfo() != null }
        val id = server.state().users.single().user_id
        assertEquals(id, UserInfo.getUserInfo()!!.user_id)
        assertEquals("ID: $id", my.text(R.id.userName))
        assertEquals(View.GONE, my.findViewById<View>(R.id.tip1).visibility)
        // not a VIP: the panel that offers it
        assertEquals(my.findViewById<View>(R.id.notVipSwitch), my.findViewById<ViewSwitcher>(R.id.vipSwitcher).currentView)

        my.findViewById<View>(R.id.shareFriend).performClick()
        val share = shadowOf(home).nextStartedActivity
        assertEquals(Intent.ACTION_SEND, share.action)
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT)!!.contains("my ID $id"))

        my.findViewById<View>(R.id.logout).performClick()
        // Logout asks first, and the positive button confirms it.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Idling runs the updates logout posted before the labels are read.
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(UserInfo.getUserInfo())
        assertEquals("Tap to log in", my.text(R.id.userName))
        assertEquals(View.VISIBLE, my.findViewById<View>(R.id.tip1).visibility)
    }
}
