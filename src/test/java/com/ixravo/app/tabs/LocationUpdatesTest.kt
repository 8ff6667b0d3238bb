/*
 * Follows fixes from the shadow location manager through LocationUpdateService. The geocoded
 * address appears on the own Home row, every fix is stored on the server, and the friend sees the
 * latest place and the whole track. Finally it checks that the service still starts when
 * notifications are denied and Home's rationale dialog is dismissed.
 */
package com.ixravo.app.tabs

import android.Manifest
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.app.R
import com.ixravo.app.keep.LockReceiver
import com.ixravo.app.service.LocationUpdateService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Job 11: the service HomeActivity starts turns fixes into addresses, feeds the own row and uploads them for friends. */
class LocationUpdatesTest : TabsTest() {

    @Test
    fun fixesReachTheOwnRowTheServerAndTheFriend() {
        // Granting both permissions up front lets Home start the service without any prompt.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS)
        val me = signIn().user_id
        val anna = otherUser("anna-device")
        befriend(me, anna)
        val home = home()
        val list = home.findViewById<RecyclerView>(R.id.friendRecyclerView)
        waitFor { list.adapter!!.itemCount == 3 }
        // Robolectric does not run requested services by itself, so the service is built from the
        // intent the app sent.
        val service = locationService()
        // The service must be in the foreground and must have posted a notification.
        assertTrue(shadowOf(service).isForegroundStopped.not() && shadowOf(service).lastForegroundNotification != null)
        // it listens to the screen for the keep-alive job (scheduled below Android 12 only)
        assertTrue(shadowOf(app).registeredReceivers.any { it.broadcastReceiver is LockReceiver })

        fix(48.85, 2.35, "Place C")
        // The upload happens asynchronously, so the test waits until the server holds this user's
        // first location.
        waitFor { server.state().locations.any { it.user_id == me } }
        assertEquals("Last position: Place C", list.row(0).findViewById<TextView>(R.id.lastAddress).text.toString())
        val stored = server.state().locations.single { it.user_id == me }
        // Coordinates are stored as strings, so 48.85 arrives as "48.85".
        assertEquals(listOf("48.85", "2.35", "Place C"), listOf(stored.latitude, stored.longitude, stored.address))
        // anna sees me where I am
        val annasView = server.post("/Tools/Location/friendList", mapOf("user_id" to "$anna")).getAsJsonArray("data")[0].asJsonObject
        assertEquals("Place C", annasView.get("place_str").asString)

        fix(48.86, 2.36, "Place D")
        waitFor { server.state().locations.count { it.user_id == me } == 2 }
        assertEquals("Last position: Place D", list.row(0).findViewById<TextView>(R.id.lastAddress).text.toString())
        // A range from 0 to Long.MAX_VALUE asks for every stored point, which must be the two
        // fixes in order.
        val track = server.post("/Tools/Location/track", mapOf("user_id" to "$anna", "fred_id" to "$me", "start_time" to "0", "end_time" to "${Long.MAX_VALUE}"))
        assertEquals(listOf("48.85", "48.86"), track.getAsJsonArray("data").map { it.asJsonObject.get("latitude").asString })

        // without notifications, Home's reason for them dismissed with Back still starts the service
        shadowOf(app).denyPermissions(Manifest.permission.POST_NOTIFICATIONS)
        shadowOf(app.packageManager).setShouldShowRequestPermissionRationale(Manifest.permission.POST_NOTIFICATIONS, true)
        // Drains the queue of started services, so the wait below sees only a start that follows
        // the new Home.
        while (shadowOf(app).nextStartedService != null) continue
        home()
        // The last shown appcompat AlertDialog is the notification rationale; cancel acts like
        // Back instead of pressing a button.
        ShadowDialog.getShownDialogs().last { it is AlertDialog }.cancel()
        waitFor { shadowOf(app).nextStartedService?.component?.className == LocationUpdateService::class.java.name }
    }
}
