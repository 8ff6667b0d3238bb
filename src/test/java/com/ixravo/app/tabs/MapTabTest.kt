/*
 * Checks the Map tab from start to end. The map has markers for the user and two friends and a
 * camera that fits all of them. The friend cards sit below the map, and the my-location and
 * calendar buttons are tested first without VIP and then with it. The user's own position comes
 * from one fix sent through the location service, so the service is built before the fix.
 */
package com.ixravo.app.tabs

import android.Manifest
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.ixravo.app.R
import com.ixravo.app.activity.FriendTrackActivity
import com.ixravo.app.activity.OpenMemberActivity
import com.ixravo.app.dialog.PayTipDialog
import com.ixravo.app.fragment.LocationFragment
import com.ixravo.app.view.MosaicTextView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 10: the Map tab shows me and my friends, fits the camera, has friend cards, my-location and the track calendar. */
class MapTabTest : TabsTest() {

    @Test
    fun markersCameraCardsMyLocationAndCalendar() {
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val me = signIn().user_id
        val anna = otherUser("anna-device")
        // The friends sit at 48.80, 2.30 and 48.90, 2.40, on either side of the user's fix.
        befriend(me, anna, "48.80", "2.30", "Rue A")
        befriend(me, otherUser("bob-device"), "48.90", "2.40", "Rue B")
        val home = home()
        locationService()
        fix(48.85, 2.35, "Place C")
        home.tab(2)
        val fragment = home.supportFragmentManager.fragments.filterIsInstance<LocationFragment>().single()
        var map: GoogleMap? = null
        (fragment.childFragmentManager.findFragmentById(R.id.map) as SupportMapFragment).getMapAsync { map = it }
        // The map fills in asynchronously; three markers means the user and both friends have been
        // drawn.
        waitFor { map?.markers?.size == 3 }

        val me0 = map!!.markers[0].options
        assertEquals(LatLng(48.85, 2.35), me0.position)
        // Only the first marker, the user's own, is azure; the friends follow in no fixed order,
        // so they are compared as a set.
        assertEquals(BitmapDescriptorFactory.HUE_AZURE, me0.icon!!.hue)
        assertEquals(setOf(LatLng(48.80, 2.30), LatLng(48.90, 2.40)), map!!.markers.drop(1).map { it.options.position }.toSet())
        // the camera centres on all three and zooms in as far as they fit (not the world, not the street)
        val camera = map!!.cameraPosition
        // The bounds run from 48.80 to 48.90 and from 2.30 to 2.40, so their centre is 48.85,
        // 2.35, which is also the user's fix.
        assertEquals(48.85, camera.target.latitude, 0.01)
        assertEquals(2.35, camera.target.longitude, 0.01)
        // A zoom between 8 and 14 rules out both a view of the world and a view of a single
        // street.
        assertTrue(camera.zoom in 8f..14f)

        val cards = home.findViewById<ViewPager2>(R.id.locationViewPager2)
        // ViewPager2's first child is its own RecyclerView, which holds the card rows.
        val cardList = cards.getChildAt(0) as RecyclerView
        // Waiting until card 1 has a holder makes sure the second card is laid out before any row
        // is read.
        waitForFrames { cardList.findViewHolderForAdapterPosition(1) != null }
        assertEquals(3, cards.adapter!!.itemCount)
        assertEquals("Last position: Place C", cardList.row(0).findViewById<TextView>(R.id.currentLocation).text.toString())
        assertFalse(cardList.row(0).findViewById<MosaicTextView>(R.id.currentLocation).isMosaic)
        assertTrue(cardList.row(1).findViewById<MosaicTextView>(R.id.currentLocation).isMosaic)

        // Zooming out first shows that the button sets the zoom rather than keeping the current
        // one.
        map!!.moveCamera(com.google.android.gms.maps.CameraUpdateFactory.zoomTo(3f))
        home.findViewById<View>(R.id.myLocation).performClick()
        assertEquals(LatLng(48.85, 2.35), map!!.cameraPosition.target)
        // 21f * 0.7f is 14.7f, and it is compared exactly as a float.
        assertEquals(21f * 0.7f, map!!.cameraPosition.zoom)

        // not VIP (the alert switch is on): the calendar shows the pay tip, whose button opens the member page
        home.findViewById<View>(R.id.openVipYindao).performClick()
        val tip = ShadowDialog.getLatestDialog() as PayTipDialog
        assertEquals(PayTipDialog.PayTipType.suoding, tip.payType)
        tip.findViewById<View>(R.id.payTipNext).performClick()
        assertEquals(OpenMemberActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        // VIP: the calendar opens the track of the friend on the current card
        buyVip()
        // Moving to card 1 selects a friend's card, and the calendar must open that friend's
        // track.
        cards.currentItem = 1
        home.findViewById<View>(R.id.openVipYindao).performClick()
        val track = shadowOf(home).nextStartedActivity
        assertEquals(FriendTrackActivity::class.java.name, track.component!!.className)
        // The friend_key int extra, printed as text, must equal the text of that card's
        // myselfLabel.
        assertEquals(cardList.row(1).findViewById<TextView>(R.id.myselfLabel).text, track.getIntExtra("friend_key", 0).toString())
    }
}
