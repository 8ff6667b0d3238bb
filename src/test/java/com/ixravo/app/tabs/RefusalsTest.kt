/*
 * Makes the server refuse two actions the app still offers and checks that each refusal text
 * reaches a toast. One is renaming a friend who has just removed the friendship; the other is
 * agreeing to an invite already refused from another device.
 */
package com.ixravo.app.tabs

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.app.R
import org.junit.Test
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** The server's refusals reach the user: a remark for someone no longer a friend, an invite answered elsewhere. */
class RefusalsTest : TabsTest() {

    @Test
    fun refusalsAreShown() {
        val me = signIn().user_id
        val anna = otherUser("anna-device")
        befriend(me, anna)
        server.post("/Tools/Location/invite", mapOf("user_id" to "${otherUser("bob-device")}", "fred_id" to "$me"))
        val home = home()
        val friends = home.findViewById<RecyclerView>(R.id.friendRecyclerView)
        // The friend's row is loaded before the deletion, so it still offers the settings dialog.
        waitFor { friends.adapter!!.itemCount == 3 }

        // anna deletes me on her phone, then I rename her
        server.post("/Tools/Location/deleFriend", mapOf("user_id" to "$anna", "dele_id" to "$me"))
        friends.row(1).findViewById<View>(R.id.friendItemPermission).performClick()
        // Each getLatestDialog call returns the dialog opened by the click before it: first the
        // settings, then the remark input.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.modifyRemarks).performClick()
        ShadowDialog.getLatestDialog().findViewById<EditText>(R.id.inputRemark).setText("Anna")
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_sure).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "You are not friends" }

        // bob's invite was answered on my other phone before I tap agree here
        home.tab(1)
        val messages = home.findViewById<RecyclerView>(R.id.messageRecycler)
        waitFor { messages.adapter!!.itemCount == 2 }
        // The last message is the invite posted at the start of this test, because befriend's
        // invite came earlier.
        val invite = server.state().messages.last()
        // Refusing on the server first leaves the row's agree button pointing at an invite that is
        // already answered.
        server.post("/Tools/Location/refuseInvite", mapOf("user_id" to "$me", "message_id" to "${invite.id}"))
        messages.row(0).findViewById<View>(R.id.agreeBtn).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == "This invitation was already answered" }
    }
}
