/*
 * Checks two gates. The location service does not start until the map tab's permission request is
 * granted. A friend's refusal stops even a VIP from opening that friend's track. The
 * locationStarts helper drains the queue of started services, so each call sees only the starts
 * made since the previous call.
 */
package com.ixravo.app.tabs

import android.Manifest
import android.app.AlertDialog
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.app.R
import com.ixravo.app.activity.FriendTrackActivity
import com.ixravo.app.service.LocationUpdateService
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/**
 * The gates the tabs rest on: no location updates without the permission, until the map tab's request
 * is granted; a friend who hides their location keeps even a VIP from the track.
 */
class GatesTest : TabsTest() {

    @Test
    fun locationPermissionAndTrackPermission() {
        val me = signIn().user_id
        val anna = otherUser("anna-device")
        befriend(me, anna)
        // The friend sets permit 2 for this user on the server; the refusal checked below rests on
        // this setting.
        server.post("/Tools/Location/alterPermit", mapOf("user_id" to "$anna", "fred_id" to "$me", "permit" to "2"))
        buyVip()
        val home = home()
        fun locationStarts() = generateSequence { shadowOf(app).nextStartedService }
            .any { it.component?.className == LocationUpdateService::class.java.name }
        assertEquals(false, locationStarts())

        home.tab(2)
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { true }
        // lastRequestedPermission holds the request the activity made after the dialog's positive
        // button was pressed.
        val asked = shadowOf(home).lastRequestedPermission
        assertEquals(listOf(Manifest.permission.ACCESS_COARSE_LOCATION), asked.requestedPermissions.toList())
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION)
        // Granting in the shadow alone does not reach the activity, so the result is delivered by
        // hand with 0, PERMISSION_GRANTED, for the one permission asked.
        home.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(0))
        assertEquals(true, locationStarts())

        home.tab(0)
        val list = home.findViewById<RecyclerView>(R.id.friendRecyclerView)
        waitFor { list.adapter!!.itemCount == 3 }
        list.row(1).findViewById<View>(R.id.friendItemSee).performClick()
        // A refusal dialog appears instead of the track, with the not-permission tip as its
        // message.
        val refusal = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(home.getString(R.string.not_permission_tip), refusal.findViewById<TextView>(android.R.id.message).text)
        // Draining every started activity shows that FriendTrackActivity was never among them.
        assertEquals(false, generateSequence { shadowOf(home).nextStartedActivity }
            .any { it.component?.className == FriendTrackActivity::class.java.name })
    }
}
