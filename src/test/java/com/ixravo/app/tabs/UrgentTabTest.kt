/*
 * Drives the urgent tab of the home screen under Robolectric. A non-VIP tap on add only raises the
 * pay tip. After buyVip, the add dialog takes a +44 code from RegionActivity and a number from the
 * contacts picker, then saves the contact on the server. The test then sends help by SMS and as a
 * server message, and deletes the contact. Robolectric does not run started activities, so the
 * test reads each intent with nextStartedActivity and feeds the result back to home with
 * receiveResult. Contacts answers the query that the picked contact Uri leads to.
 */
package com.ixravo.app.tabs

import android.Manifest
import android.app.Activity
import android.app.AlertDialog
import android.content.ContentProvider
import android.content.ContentValues
import android.content.DialogInterface
import android.content.Intent
import android.database.MatrixCursor
import android.net.Uri
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ixravo.app.R
import com.ixravo.app.activity.OpenMemberActivity
import com.ixravo.app.activity.RegionActivity
import com.ixravo.app.dialog.PayTipDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowContentResolver
import org.robolectric.shadows.ShadowDialog

/** Job 12: emergency contacts are added (VIP) with a region and from the contacts, sent help, and deleted. */
class UrgentTabTest : TabsTest() {

    @Test
    fun addFromContactsSendHelpAndDelete() {
        // Granted on the shadow application, so permission checks in the app see all three as
        // held.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.READ_CONTACTS)
        val me = signIn().user_id
        val anna = otherUser("anna-device")
        // Gives anna the same area code and number that the picked contact yields below; the help
        // message is later checked to reach her.
        server.post("/Tools/Location/addphone", mapOf("user_id" to "$anna", "area_code" to "44", "mobile" to "7700900123"))
        val home = home()
        locationService()
        home.tab(3)

        // not VIP: the pay tip, whose button opens the member page
        home.findViewById<View>(R.id.addUrgent).performClick()
        (ShadowDialog.getLatestDialog() as PayTipDialog).findViewById<View>(R.id.payTipNext).performClick()
        // nextStartedActivity also takes the intent off the queue, so later reads see only the
        // region and contact pickers.
        assertEquals(OpenMemberActivity::class.java.name, shadowOf(home).nextStartedActivity.component!!.className)

        buyVip()
        home.findViewById<View>(R.id.addUrgent).performClick()
        val add = ShadowDialog.getLatestDialog()
        assertTrue(add.isShowing)
        add.findViewById<View>(R.id.regionCode).performClick()
        val regionIntent = shadowOf(home).nextStartedActivity
        // Robolectric does not start the picker, so the test builds RegionActivity from the intent
        // home started and drives it itself.
        val region = Robolectric.buildActivity(RegionActivity::class.java, regionIntent).setup().get()
        region.findViewById<EditText>(R.id.inputKey).setText("United Kingdom")
        val regions = region.findViewById<RecyclerView>(R.id.regionRecyclerVew)
        // A RecyclerView makes no rows until it is measured and laid out; 720 by 1280 gives room
        // for the first one.
        regions.measure(0, 0)
        regions.layout(0, 0, 720, 1280)
        regions.row(0).performClick()
        // Delivers the intent the picker set as its result to home, as if the picker had finished
        // with RESULT_OK.
        shadowOf(home).receiveResult(regionIntent, Activity.RESULT_OK, shadowOf(region).resultIntent)
        // Runs whatever the result handling posted to the main looper before the label is read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("+44", add.findViewById<TextView>(R.id.regionCode).text)

        add.findViewById<View>(R.id.phoneFriends).performClick()
        val contact = Uri.parse("content://com.android.contacts/data/7")
        // Registered before the result below is delivered, since handling that result queries this
        // Uri.
        ShadowContentResolver.registerProviderInternal("com.android.contacts", Contacts("Anna", "(7700) 900-123"))
        shadowOf(home).receiveResult(shadowOf(home).nextStartedActivity, Activity.RESULT_OK, Intent().setData(contact))
        // The brackets, space and dash of "(7700) 900-123" are gone by the time the number fills
        // the field.
        assertEquals("7700900123", add.findViewById<EditText>(R.id.urgentEditText).text.toString())
        add.findViewById<View>(R.id.urgentAddBtn).performClick()
        val list = home.findViewById<ViewGroup>(R.id.listView)
        // Saving does not finish within the click, so the test polls until the row appears.
        waitFor { list.childCount == 1 }
        assertEquals("7700900123", list.getChildAt(0).findViewById<TextView>(R.id.urgentLabel).text)
        // The server keeps the code without its plus: 44, not +44.
        assertEquals(listOf("44" to "7700900123"), server.state().urgentContacts.map { it.area_code to it.fred_phone })

        fix(48.85, 2.35, "Place C")
        // Waits until the fix at 48.85, 2.35 has reached the server before help is sent.
        waitFor { server.state().locations.isNotEmpty() }
        home.findViewById<View>(R.id.sendHelp).performClick()
        val sms = shadowOf(home).nextStartedActivity
        // The address joins the picked code and number: +44 and 7700900123 give +447700900123.
        assertEquals("+447700900123", sms.getStringExtra("address"))
        assertTrue(sms.getStringExtra("sms_body")!!.contains("maps.google.com/maps?q=48.85,2.35"))
        // anna has an account: the help reaches her message list
        waitFor { server.state().messages.isNotEmpty() }
        // single() also fails if help produced more or fewer than one message.
        val help = server.state().messages.single()
        assertEquals(listOf(me, anna, 2), listOf(help.sendout_user_id, help.receive_user_id, help.type))

        list.getChildAt(0).findViewById<View>(R.id.urgentDelete).performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor { list.childCount == 0 }
        assertTrue(server.state().urgentContacts.isEmpty())
    }
}

/** The contacts app's phone data: the contact the user picks. */
class Contacts(private vararg val row: String) : ContentProvider() {
    override fun onCreate() = true
    /**
     * Every query gets the same single row, whatever its Uri, projection or filter. The row's
     * display_name and data1 come from the constructor values in that order, so those values must
     * be the name, then the number.
     */
    override fun query(uri: Uri, projection: Array<String>?, selection: String?, args: Array<String>?, sort: String?) =
        MatrixCursor(arrayOf("display_name", "data1")).apply { addRow(row) }
    /**
     * Read-only: inserts give null, and deletes or updates change no rows.
     */
    override fun getType(uri: Uri) = null
    override fun insert(uri: Uri, values: ContentValues?) = null
    override fun delete(uri: Uri, selection: String?, args: Array<String>?) = 0
    override fun update(uri: Uri, values: ContentValues?, selection: String?, args: Array<String>?) = 0
}
