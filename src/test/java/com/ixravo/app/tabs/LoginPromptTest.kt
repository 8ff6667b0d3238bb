/*
 * With no user signed in, opens the Message tab and then the Urgent tab. It checks that only one
 * login prompt is showing and that the prompt's positive button signs the device in on the server.
 */
package com.ixravo.app.tabs

import android.app.AlertDialog
import android.content.DialogInterface
import android.widget.TextView
import com.ixravo.app.R
import com.renlalio.baselibrary.bean.UserInfo
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.shadows.ShadowDialog

/** Issue 5: signed out, the Message and Urgent tabs prompt to log in, one prompt at a time; its button signs in. */
class LoginPromptTest : TabsTest() {

    @Test
    fun onePromptWhoseButtonSignsTheDeviceIn() {
        val home = home()
        home.tab(1)
        home.tab(3)
        waitFor { true }
        // Only AlertDialogs that are still showing are counted, so a prompt that was already
        // dismissed does not count.
        val prompts = ShadowDialog.getShownDialogs().filter { it.isShowing && it is AlertDialog }
        assertEquals(1, prompts.size)
        val prompt = prompts.single() as AlertDialog
        assertEquals(home.getString(R.string.not_login_content), prompt.findViewById<TextView>(android.R.id.message).text)
        prompt.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { UserInfo.getUserInfo() != null }
        // The server holds exactly one user, the one now stored on the device.
        assertEquals(UserInfo.getUserInfo()!!.user_id, server.state().users.single().user_id)
    }
}
