/*
 * The shared base for the tab tests, built on AppTest's sign-in and server. Friendships are made
 * directly on the server, and VIP is bought through the member page. Location fixes go through
 * Robolectric's location manager, with addresses from the AddressBook shadow that the Config
 * annotation installs for every subclass. Tests call locationService before fix so that a running
 * service receives the location.
 */
package com.ixravo.app.tabs

import android.content.Context
import android.location.Address
import android.location.Geocoder
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.os.SystemClock
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.google.android.material.tabs.TabLayout
import com.ixravo.app.AppTest
import com.ixravo.app.R
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.OpenMemberActivity
import com.ixravo.app.service.LocationUpdateService
import com.renlalio.baselibrary.bean.UserInfo
import java.time.Duration
import java.util.Locale
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/** The tab tests: friends made on the server, VIP bought on the member page, fixes from the shadow location manager. */
@Config(shadows = [AddressBook::class])
abstract class TabsTest : AppTest() {

    /**
     * The application Robolectric created for the current test.
     */
    val app by lazy { RuntimeEnvironment.getApplication() }

    /** [friend] invites [me] and [me] agrees, on the server; then the friend reports a fix. */
    fun befriend(me: Int, friend: Int, latitude: String = "48.85", longitude: String = "2.35", address: String = "Rue A") {
        server.post("/Tools/Location/invite", mapOf("user_id" to "$friend", "fred_id" to "$me"))
        // The invite just posted is the latest message, so its id is the one allowInvite accepts.
        val invite = server.state().messages.last().id
        server.post("/Tools/Location/allowInvite", mapOf("user_id" to "$me", "fred_id" to "$friend", "message_id" to "$invite"))
        // The friend's fix is posted after the friendship is made, so the friend's rows have an
        // address to show.
        server.post("/Tools/Location/location", mapOf("user_id" to "$friend", "latitude" to latitude, "longitude" to longitude, "address" to address))
    }

    /** Buys VIP on the member page, paid through the billing stand-in's test hook. */
    fun buyVip() {
        // Called before the member page is built, so it is already in effect when startPay is
        // tapped.
        BillingClient.payNextPurchase()
        val member = Robolectric.buildActivity(OpenMemberActivity::class.java).setup().get()
        // The plan list fills in after loading, so the pay button is pressed only once the list
        // shows a plan.
        waitFor { member.findViewById<ViewGroup>(R.id.vipListView).childCount > 0 }
        member.findViewById<View>(R.id.startPay).performClick()
        // VIP arrives asynchronously after payment; the wait ends when UserInfo reports it.
        waitFor { UserInfo.isVip() }
    }

    fun home(): HomeActivity = Robolectric.buildActivity(HomeActivity::class.java).setup().get()

    /**
     * The tests use index 0 for Home, 1 for Message, 2 for Map and 3 for Urgent; an index past the
     * last tab fails on the !!.
     */
    fun HomeActivity.tab(index: Int) = findViewById<TabLayout>(R.id.homeTabLayout).getTabAt(index)!!.view.performClick()

    /** waitFor, letting the clock run so that frames (layouts of changed rows, their animations) pass. */
    fun waitForFrames(done: () -> Boolean) = waitFor { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20)); done() }

    /** The row at [position] once it is laid out. */
    fun RecyclerView.row(position: Int): View {
        // A row exists only after a layout pass, so the clock is advanced in 20 ms steps until the
        // holder appears.
        waitForFrames { findViewHolderForAdapterPosition(position) != null }
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** Creates the location service that the app asked to start, as the system would. */
    fun locationService(): LocationUpdateService {
        // Takes started services off the queue up to and including this service's intent; first
        // fails if the app never asked to start it.
        val intent = generateSequence { shadowOf(app).nextStartedService }
            .first { it.component?.className == LocationUpdateService::class.java.name }
        // Calling create and then startCommand with flags 0 and start id 1 runs the same calls the
        // system makes when a service is started.
        return Robolectric.buildService(LocationUpdateService::class.java, intent).create().startCommand(0, 1).get()
    }

    /** A GPS fix at [latitude], [longitude], which the geocoder knows as [address]; 11 s after the last one. */
    fun fix(latitude: Double, longitude: Double, address: String) {
        // On Robolectric's paused clock this advances time by 11 s without blocking, so each fix
        // carries a later time than the one before.
        SystemClock.sleep(11_000)
        // The key is built from the doubles' default text, so 48.85 and 2.35 give "48.85,2.35",
        // which is the form getFromLocation looks up.
        AddressBook.addresses["$latitude,$longitude"] = address
        val manager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(manager).simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
            // Both the wall time and the elapsed time are set, so the fix carries a current
            // timestamp on either clock.
            it.elapsedRealtimeNanos = SystemClock.elapsedRealtimeNanos()
        })
    }
}

/** The geocoder's addresses, given by the test (Robolectric's keeps them per Geocoder instance). */
@Implements(Geocoder::class)
class AddressBook {
    /**
     * Returns one address with the given line, or an empty list for a coordinate it does not know,
     * whatever maxResults is.
     */
    @Implementation
    fun getFromLocation(latitude: Double, longitude: Double, maxResults: Int): List<Address> =
        listOfNotNull(addresses["$latitude,$longitude"]?.let { line -> Address(Locale.US).apply { setAddressLine(0, line) } })

    companion object {
        // One map is shared by every Geocoder instance and every test in the process; entries are
        // only ever added, so a coordinate keeps the last address given for it.
        val addresses = mutableMapOf<String, String>()
    }
}
