/*
 * Uses each option of the settings dialog opened from a friend's Home row: rename, hide, track and
 * delete. Each option is checked both in what the list shows and in what the server stores. The
 * local settings helper taps the row's permission view again every time, so each step starts from
 * a newly opened dialog.
 */
package com.ixravo.app.tabs

import android.app.AlertDialog
import android.app.Dialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.ixravo.app.R
import com.ixravo.app.activity.OpenMemberActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 6: the settings dialog of a friend's row renames, hides me, opens the track (paywall) and deletes. */
class FriendSettingsTest : TabsTest() {

    @Test
    fun renameHideMeTrackAndDelete() {
        val me = signIn().user_id
        val anna = otherUser("anna-device")
        befriend(me, anna)
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.friendRecyclerView)
        // Three rows: the own row, the friend at position 1 and the add-friend row.
        waitFor { list.adapter!!.itemCount == 3 }
        fun settings(): Dialog {
            list.row(1).findViewById<View>(R.id.friendItemPermission).performClick()
            // Idling the main looper runs the click's posted work, so the dialog exists before
            // getLatestDialog reads it.
            shadowOf(Looper.getMainLooper()).idle()
            return ShadowDialog.getLatestDialog()
        }

        settings().findViewById<View>(R.id.modifyRemarks).performClick()
        val remark = ShadowDialog.getLatestDialog()
        remark.findViewById<EditText>(R.id.inputRemark).setText("Anna")
        remark.findViewById<View>(R.id.tv_sure).performClick()
        // The success toast confirms the rename, so the test waits for it before reading the row's
        // name.
        waitFor { ShadowToast.getTextOfLatestToast() == home.getString(R.string.home_mod_re_success) }
        assertEquals("Anna", list.row(1).findViewById<TextView>(R.id.friendItemName).text)
        // anna invited me, so she is the host and the remark is mine for her
        assertEquals("Anna", server.state().friendships.single().guest_remark_host)

        var dialog = settings()
        assertEquals(home.getString(R.string.home_friend_setting_notsee), dialog.findViewById<TextView>(R.id.seeState).text)
        dialog.findViewById<View>(R.id.notSee).performClick()
        waitFor { ShadowToast.getTextOfLatestToast() == home.getString(R.string.home_set_success) }
        // The single friendship is updated rather than replaced, and its host_look_guest field
        // must now read 2.
        assertEquals(2, server.state().friendships.single().host_look_guest)
        // anna no longer sees where I am
        val annasView = server.post("/Tools/Location/friendList", mapOf("user_id" to "$anna")).getAsJsonArray("data")[0].asJsonObject
        // When the friend asks the server, this user's latitude comes back as an empty string once
        // it is hidden.
        assertEquals("", annasView.get("latitude").asString)
        dialog = settings()
        // Reopening the dialog shows the toggle label flipped from the not-see text to the see
        // text.
        assertEquals(home.getString(R.string.home_friend_setting_see), dialog.findViewById<TextView>(R.id.seeState).text)

        // not VIP: the track option leads to the member page
        dialog.findViewById<View>(R.id.exerciseTrack).performClick()
        // No VIP is bought in this test, so the track option starts the member page instead of the
        // track screen.
        assertEquals(OpenMemberActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        settings().findViewById<View>(R.id.releaseFriends).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // Confirming with the AlertDialog's positive button removes the friend, which leaves two
        // rows and no friendship on the server.
        waitFor { list.adapter!!.itemCount == 2 }
        assertTrue(server.state().friendships.isEmpty())
        // the map tab's cards lose her too
        assertEquals(1, home.findViewById<ViewPager2>(R.id.locationViewPager2).adapter!!.itemCount)
    }
}
