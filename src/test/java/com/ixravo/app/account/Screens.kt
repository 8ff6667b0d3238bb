/*
 * Helpers shared by the account tests: opening Home on the My tab, reading and typing text by view
 * id, tapping with a check that a click listener ran, and picking a country through
 * RegionActivity. pickRegion needs the activity to have started RegionActivity for a result, and
 * hands that result back by hand because separately built Robolectric activities do not deliver
 * results to each other.
 */
package com.ixravo.app.account

import android.app.Activity
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.tabs.TabLayout
import com.ixravo.app.R
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.RegionActivity
import com.ixravo.app.fragment.MyFragment
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf

/** HomeActivity as the app opens it, on tab 4 (MyFragment); returns the activity and the tab's view. */
fun openMyTab(): Pair<HomeActivity, View> {
    val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
    // Index 4 is the fifth tab; idling lets the fragment transaction run before the fragment is
    // looked up.
    home.findViewById<TabLayout>(R.id.homeTabLayout).getTabAt(4)!!.select()
    shadowOf(Looper.getMainLooper()).idle()
    // single fails if no MyFragment, or more than one, is attached.
    return home to home.supportFragmentManager.fragments.single { it is MyFragment }.requireView()
}

fun View.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.text(id: Int): String = findViewById<TextView>(id).text.toString()

fun Activity.type(id: Int, text: String) = findViewById<EditText>(id).setText(text)

/**
 * performClick returns false when the view has no click listener, so check turns a dead tap into a
 * failure.
 */
fun Activity.tap(id: Int) = check(findViewById<View>(id).performClick())

/**
 * Taps the region row of [activity] (PhoneLoginActivity or BindPhoneActivity), types [key] into
 * the RegionActivity it opens, taps the only row left and hands the picked country back.
 */
fun pickRegion(activity: Activity, key: String) {
    activity.tap(R.id.regionCode)
    val request = shadowOf(activity).nextStartedActivityForResult
    val region = Robolectric.buildActivity(RegionActivity::class.java, request.intent).setup().get()
    region.type(R.id.inputKey, key)
    // Idling lets the filtered list rebuild before its rows are counted.
    shadowOf(Looper.getMainLooper()).idle()
    val rows = region.findViewById<RecyclerView>(R.id.regionRecyclerVew)
    // Exactly one row must match, so the key has to pick a single country, as "germany" does.
    check(rows.childCount == 1) { "${rows.childCount} rows for $key" }
    rows.getChildAt(0).performClick()
    check(region.isFinishing)
    // The original request intent is passed back with the region's result code and data, so the
    // caller receives it as the answer to its own request.
    shadowOf(activity).receiveResult(request.intent, shadowOf(region).resultCode, shadowOf(region).resultIntent)
}
