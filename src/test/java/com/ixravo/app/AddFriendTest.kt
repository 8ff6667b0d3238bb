/*
 * One test runs in two rounds. A second user gets a registered UK number, and a third exists by
 * id. The first round opens AddFriendsActivity from Home, picks the region in RegionActivity,
 * fills the number from the stub contacts provider and sends the invite. It then returns to Home
 * to check what Home shows. The second round opens the page directly and invites by user id. Each
 * round ends when the page finishes, and the server's stored messages are then checked for sender,
 * receiver, type and status.
 */
package com.ixravo.app

import android.Manifest
import android.app.Activity
import android.content.ContentProvider
import android.content.ContentValues
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.provider.ContactsContract
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.app.activity.AddFriendsActivity
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.RegionActivity
import com.ixravo.app.dialog.PayTipDialog
import androidx.viewpager.widget.ViewPager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Job 7: invites by a number from contacts (from Home) and by user id reach the invited users' messages. */
class AddFriendTest : AppTest() {

    /** The device's contacts: one phone row. */
    class Contacts : ContentProvider() {
        override fun onCreate() = true
        /**
         * Answers every query, whatever the uri or selection, with the same single phone row.
         */
        override fun query(uri: Uri, p: Array<out String>?, s: String?, a: Array<out String>?, o: String?) =
            MatrixCursor(arrayOf(ContactsContract.CommonDataKinds.Phone.NUMBER)).apply { addRow(arrayOf("7700 900123")) }
        override fun getType(uri: Uri) = null
        override fun insert(uri: Uri, values: ContentValues?) = null
        override fun delete(uri: Uri, s: String?, a: Array<out String>?) = 0
        override fun update(uri: Uri, values: ContentValues?, s: String?, a: Array<out String>?) = 0
    }

    @Test
    fun invitesByContactAndByIdReachTheInvitedUsersMessages() {
        val me = signIn()
        val byPhone = otherUser("device-a")
        // Registers this number on the invited user's account, so the app's number lookup finds
        // byPhone.
        server.post("/Tools/Location/addphone", mapOf("user_id" to "$byPhone", "area_code" to "44", "mobile" to "7700900123"))
        val byId = otherUser("device-b")
        // Registered under the contacts authority, so the app's ContactsContract queries reach
        // Contacts.
        Robolectric.buildContentProvider(Contacts::class.java).create(ContactsContract.AUTHORITY)

        val homeController = Robolectric.buildActivity(HomeActivity::class.java).setup()
        val home = homeController.get()
        home.findViewById<View>(R.id.homeAddFriendBtn).performClick()
        // Home is paused and stopped as if the page it started covers it, so restart() later
        // brings it back to the front.
        homeController.pause().stop()
        // Built from the intent that Home's button started.
        val add = Robolectric.buildActivity(AddFriendsActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()

        // the region of the number: United Kingdom, picked from the list
        add.findViewById<View>(R.id.regionCode).performClick()
        val regionPick = shadowOf(add).nextStartedActivityForResult
        val region = Robolectric.buildActivity(RegionActivity::class.java, regionPick.intent).setup().get()
        region.findViewById<EditText>(R.id.inputKey).setText("United Kingdom")
        // Lets the typed filter reach the list before its first row is clicked.
        shadowOf(Looper.getMainLooper()).idle()
        region.findViewById<RecyclerView>(R.id.regionRecyclerVew).getChildAt(0).performClick()
        // Hands RegionActivity's result back to the page, as the system would when it finishes.
        shadowOf(add).receiveResult(regionPick.intent, shadowOf(region).resultCode, shadowOf(region).resultIntent)
        assertEquals("+44", add.findViewById<TextView>(R.id.regionCode).text.toString())

        add.findViewById<View>(R.id.toContact).performClick()
        val asked = shadowOf(add).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.READ_CONTACTS))
        // Granted before the result is delivered, so any permission check made while handling it
        // succeeds.
        shadowOf(add.application).grantPermissions(Manifest.permission.READ_CONTACTS)
        // 0 is PackageManager.PERMISSION_GRANTED.
        add.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        val pick = shadowOf(add).nextStartedActivityForResult
        assertEquals(Intent.ACTION_PICK, pick.intent.action)
        // Any row id works, since Contacts answers every query with the same row.
        val row = Uri.withAppendedPath(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, "7")
        shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, Intent().setData(row))
        assertEquals("7700900123", add.findViewById<EditText>(R.id.inputPhoneNumber).text.toString())

        add.findViewById<View>(R.id.addFriendBtn).performClick()
        waitFor { add.isFinishing }
        assertEquals(add.getString(R.string.add_send_success), ShadowToast.getTextOfLatestToast())
        val invite = server.state().messages.single()
        // The invite goes from the signed-in user to byPhone.
        assertEquals(listOf(me.user_id, byPhone, 1, 1), listOf(invite.sendout_user_id, invite.receive_user_id, invite.type, invite.status))

        // back on Home, it sweeps the map tab, then offers the friend's location with VIP
        homeController.restart().resume()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, home.findViewById<ViewPager>(R.id.homeViewPager).currentItem)
        assertEquals(View.GONE, home.findViewById<View>(R.id.findFriendView).visibility)
        val tip = ShadowDialog.getLatestDialog() as PayTipDialog
        assertEquals(PayTipDialog.PayTipType.location, tip.payType)
        assertTrue(tip.isShowing)

        // Started without an intent, as a fresh page rather than from Home.
        val add2 = Robolectric.buildActivity(AddFriendsActivity::class.java).setup().get()
        add2.findViewById<View>(R.id.userIdTitle).performClick()
        add2.findViewById<EditText>(R.id.inputOppositeID).setText("$byId")
        add2.findViewById<View>(R.id.addFriendBtn).performClick()
        waitFor { add2.isFinishing }
        // Picked by receiver, since the first round's invite is still stored.
        assertEquals(listOf(me.user_id, 1, 1), server.state().messages.single { it.receive_user_id == byId }.let { listOf(it.sendout_user_id, it.type, it.status) })
    }
}
