/*
 * Checks the friend track screen for a VIP. The default range draws the friend's reported fixes as
 * a polyline with start and end markers. A chosen range that holds no points shows a dialog whose
 * confirm button opens the add-friends page. The pick helper drives the date picker and then the
 * time picker that each time field opens, idling the main looper between steps so each fragment's
 * dialog exists before it is looked up.
 */
package com.ixravo.app.tabs

import android.app.DatePickerDialog
import android.app.TimePickerDialog
import android.content.DialogInterface
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.ixravo.app.R
import com.ixravo.app.activity.AddFriendsActivity
import com.ixravo.app.activity.FriendTrackActivity
import com.ixravo.app.fragment.DatePickerFragment
import com.ixravo.app.fragment.TimePickerFragment
import com.renlalio.baselibrary.MyDialog
import java.util.Calendar
import org.junit.Assert.assertEquals
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 8: a VIP opens a friend's track from the Home row: a polyline from start to end; an empty range offers the invite. */
class FriendTrackTest : TabsTest() {

    @Test
    fun trackBetweenTwoTimesWithAndWithoutPoints() {
        val me = signIn().user_id
        val anna = otherUser("anna-device")
        // The friend's first fix comes from befriend and the second is posted next, which gives a
        // path of exactly two points.
        befriend(me, anna, "48.85", "2.35")
        server.post("/Tools/Location/location", mapOf("user_id" to "$anna", "latitude" to "48.86", "longitude" to "2.36", "address" to "Rue B"))
        buyVip()
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.friendRecyclerView)
        waitFor { list.adapter!!.itemCount == 3 }
        list.row(1).findViewById<View>(R.id.friendItemSee).performClick()
        // The Home row's click only queues an intent; building FriendTrackActivity from that
        // intent gives the activity the extras the app put in.
        val track = Robolectric.buildActivity(FriendTrackActivity::class.java, shadowOf(home).nextStartedActivity).setup().get()
        var map: GoogleMap? = null
        (track.supportFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }

        // the last 24 hours
        waitFor { map?.polylines?.isNotEmpty() == true }
        // The points run in the order they were reported, from the first fix to the second.
        val path = listOf(LatLng(48.85, 2.35), LatLng(48.86, 2.36))
        assertEquals(path, map!!.polylines.single().options.points)
        // The markers are added start first, and each one sits on the matching end of the path.
        assertEquals(listOf("Start", "End"), map!!.markers.map { it.options.title })
        assertEquals(path, map!!.markers.map { it.options.position })

        // two days ago, 10:00 to 12:00: nothing there
        val day = Calendar.getInstance().apply { add(Calendar.DATE, -2) }
        // Both ends of the range fall on one day two days back, before the fixes that were posted
        // just now, so the server finds no points.
        pick(track, R.id.startTime, day, 10)
        pick(track, R.id.endTime, day, 12)
        track.findViewById<View>(R.id.getTrackBtn).performClick()
        // The empty result shows a MyDialog asynchronously, so the test waits until one is
        // showing.
        waitFor { (ShadowDialog.getLatestDialog() as? MyDialog)?.isShowing == true }
        val dialog = ShadowDialog.getLatestDialog()
        assertEquals("No track", dialog.findViewById<TextView>(com.renlalio.baselibrary.R.id.titleContent).text)
        dialog.findViewById<View>(com.renlalio.baselibrary.R.id.confirm).performClick()
        // Peeking leaves the started intent in the queue, so the assertion below can still take
        // it.
        waitFor { shadowOf(track).peekNextStartedActivity() != null }
        assertEquals(AddFriendsActivity::class.java.name, shadowOf(track).nextStartedActivity.component!!.className)
    }

    /** Taps a time field and picks [day] at [hour]:00 in the date, then the time picker. */
    private fun pick(activity: FriendTrackActivity, field: Int, day: Calendar, hour: Int) {
        activity.findViewById<View>(field).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Exactly one DatePickerFragment must be attached; single fails if an earlier one is still
        // there.
        val date = activity.supportFragmentManager.fragments.filterIsInstance<DatePickerFragment>().single().dialog as DatePickerDialog
        date.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DATE))
        // Confirming the date is what leads on to the time picker, so the looper is idled before
        // the time picker is looked up.
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val time = activity.supportFragmentManager.fragments.filterIsInstance<TimePickerFragment>().single().dialog as TimePickerDialog
        // The minutes are always 0, so hour 10 sets the time to 10:00.
        time.updateTime(hour, 0)
        time.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        shadowOf(Looper.getMainLooper()).idle()
    }
}
