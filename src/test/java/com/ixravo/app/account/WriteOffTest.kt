/*
 * Deletes the account from the settings screen through two dialogs shown one after the other, then
 * checks the local sign-out, the toast and the server's user list.
 */
package com.ixravo.app.account

import android.view.View
import com.ixravo.app.AppTest
import com.ixravo.app.R
import com.ixravo.app.activity.SettingActivity
import com.renlalio.baselibrary.bean.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 15: writing the account off through both confirmations deletes it on the server and logs out. */
class WriteOffTest : AppTest() {

    @Test
    fun bothConfirmationsDeleteTheAccount() {
        val id = signIn().user_id
        val settings = Robolectric.buildActivity(SettingActivity::class.java).setup().get()
        settings.tap(R.id.writeOff)
        val first = ShadowDialog.getLatestDialog()
        first.findViewById<View>(R.id.writeOff).performClick()
        val second = ShadowDialog.getLatestDialog()
        // The second confirmation must be a new dialog that replaces the first, because both carry
        // a view with the writeOff id and the click below must reach the second one.
        assertTrue(second !== first && second.isShowing && !first.isShowing)
        second.findViewById<View>(R.id.writeOff).performClick()

        // Deletion finishes asynchronously, so the test waits for the stored user to become null
        // before it reads the toast.
        waitFor { UserInfo.getUserInfo() == null }
        assertEquals("Your account has been deleted", ShadowToast.getTextOfLatestToast())
        assertTrue(server.state().users.none { it.user_id == id })
    }
}
