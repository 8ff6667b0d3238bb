/*
 * Drives the Message tab with two invites. Agreeing makes a friendship on the server and rejecting
 * sets the message's status, and each row then shows its result. A help message from a friend and
 * a later invite follow, each seen after switching away from the tab and back. The last step
 * checks that rebinding a holder undoes the special look of an invite row that sits above a help
 * message.
 */
package com.ixravo.app.tabs

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.app.R
import com.ixravo.app.adapter.MessageAdapter
import com.renlalio.baselibrary.adapter.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Test

/** Job 9: the Message tab lists invites and help messages; agree makes the friendship, reject refuses. */
class MessageTabTest : TabsTest() {

    @Test
    fun invitesAreAgreedOrRejectedAndHelpArrives() {
        val me = signIn().user_id
        val anna = otherUser("anna-device")
        val bob = otherUser("bob-device")
        server.post("/Tools/Location/invite", mapOf("user_id" to "$anna", "fred_id" to "$me"))
        server.post("/Tools/Location/invite", mapOf("user_id" to "$bob", "fred_id" to "$me"))
        val home = home()
        home.tab(1)
        val list = home.findViewById<RecyclerView>(R.id.messageRecycler)
        waitFor { list.adapter!!.itemCount == 2 }
        fun text(position: Int) = list.row(position).findViewById<TextView>(R.id.messageContent).text.toString()
        // Returns null while the row is not laid out, so waitForFrames keeps polling instead of
        // failing.
        fun result(position: Int) = list.findViewHolderForAdapterPosition(position)?.itemView?.findViewById<TextView>(R.id.friendMessageResult)?.text
        // newest first; tourists are shown by their id
        assertEquals("$bob invites you to share locations", text(0))
        assertEquals("$anna invites you to share locations", text(1))

        // Row 1 is the older invite, since the list shows the newest first.
        list.row(1).findViewById<View>(R.id.agreeBtn).performClick()
        waitForFrames { result(1) == "Agreed" }
        assertEquals("You accepted the invitation from $anna", text(1))
        val friendship = server.state().friendships.single()
        // The inviter becomes the host and this user becomes the guest.
        assertEquals(anna to me, friendship.host_user_id to friendship.guest_user_id)

        list.row(0).findViewById<View>(R.id.rejectBtn).performClick()
        waitForFrames { result(0) == "Rejected" }
        assertEquals("You declined the invitation from $bob", text(0))
        // The status of the rejected invite must now be 3.
        assertEquals(3, server.state().messages.single { it.sendout_user_id == bob }.status)

        // anna, now a friend, sends help: it shows when the tab is opened again
        server.post("/Tools/Location/sendHelpMessage", mapOf("user_id" to "$anna", "user_type" to "10"))
        home.tab(0)
        // Switching away and back reloads the list, which is how the help message shows up.
        home.tab(1)
        waitFor { list.adapter!!.itemCount == 3 }
        assertEquals("$anna needs help and sent you a help message", list.row(0).findViewById<TextView>(R.id.urgentContent).text)

        // carl's invite, newer, sits above the help: his row ends with a margin and no line; its
        // holder rebound for anna's row, which borders no such message, takes the plain look again
        befriend(me, otherUser("carl-device"))
        home.tab(0)
        home.tab(1)
        waitFor { list.adapter!!.itemCount == 4 }
        val carlsRow = list.row(0)
        val line = carlsRow.findViewById<View>(R.id.friendBottomLine)
        // Rebinding this same holder at position 3 checks that the adapter resets margin, line and
        // background; otherwise a recycled holder would carry them into an unrelated row.
        assertEquals(View.INVISIBLE, line.visibility)
        (list.adapter as MessageAdapter).onBindViewHolder(list.getChildViewHolder(carlsRow) as BaseViewHolder, 3)
        assertEquals(0, (carlsRow.layoutParams as RecyclerView.LayoutParams).bottomMargin)
        assertEquals(View.VISIBLE, line.visibility)
        assertEquals(Color.WHITE, (carlsRow.findViewById<View>(R.id.messageContentView).background as ColorDrawable).color)
    }
}
