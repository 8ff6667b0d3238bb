/*
 * Checks the permission guide against the settings pages the device actually has. With activity
 * checking on, only registered pages can start. The test registers a settings activity for the
 * battery actions and later a maker's auto-start activity. Each option's label and intent are
 * checked before and after the app is whitelisted.
 */
package com.ixravo.app

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import android.widget.TextView
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.activity.SetPermissionActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** Job 19: the permission guide opens the battery whitelist, the maker's auto-start page and the battery settings. */
class PermissionGuideTest : AppTest() {

    @Test
    fun guideOpensTheSettingsTheDeviceHas() {
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val app = home.application
        val packages = shadowOf(app.packageManager)
        // as on a device, only pages the device has can be started: here the system settings
        shadowOf(app).checkActivities(true)
        val settings = ComponentName("com.android.settings", "com.android.settings.Settings")
        packages.addActivityIfNotPresent(settings)
        val filters = listOf(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS,
            Intent.ACTION_POWER_USAGE_SUMMARY).map { IntentFilter(it).apply { addCategory(Intent.CATEGORY_DEFAULT) } }
        // The whitelist request carries a package: URI, so its filter also needs the package data
        // scheme to match.
        filters[0].addDataScheme("package")
        filters.forEach { packages.addIntentFilterForActivity(settings, it) }

        home.findViewById<View>(R.id.permission).performClick()
        val controller = Robolectric.buildActivity(SetPermissionActivity::class.java, shadowOf(home).nextStartedActivity).setup()
        val guide = controller.get()
        // Home's started intent is cleared so that the later checks see only what the guide
        // starts.
        shadowOf(home).clearNextStartedActivities()
        val state = guide.findViewById<TextView>(R.id.batteryWhite)
        assertEquals(guide.getString(R.string.set_per_do), state.text.toString())
        // the label starts its row, with a gap before the button
        val label = guide.findViewById<TextView>(R.id.battery)
        // Layout runs after setup, so the positions are read once the label has a width.
        waitFor { label.width > 0 }
        // The label's left edge equals the row's start padding, and it ends before the state
        // button.
        assertEquals(guide.findViewById<View>(R.id.option1).paddingStart, label.left)
        assertTrue(label.right < state.left)
        guide.findViewById<View>(R.id.option1).performClick()
        val whitelist = shadowOf(guide).nextStartedActivity
        assertEquals(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, whitelist.action)
        // The whitelist request names this app through the package: URI.
        assertEquals("package:${app.packageName}", whitelist.dataString)

        // back from the settings, whitelisted
        shadowOf(app.getSystemService(Context.POWER_SERVICE) as PowerManager).setIgnoringBatteryOptimizations(app.packageName, true)
        // Pausing and resuming makes the guide read the whitelist state again, which changes the
        // label.
        controller.pause().resume()
        assertEquals(guide.getString(R.string.set_per_due), state.text.toString())
        guide.findViewById<View>(R.id.option1).performClick()
        // Once whitelisted, the same option opens the general battery-optimization list instead.
        assertEquals(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS, shadowOf(guide).nextStartedActivity.action)

        // no maker's auto-start page on this device, then one
        guide.findViewById<View>(R.id.option2).performClick()
        // With no auto-start page registered, nothing starts and a not-supported toast shows.
        assertEquals(null, shadowOf(guide).nextStartedActivity)
        assertEquals(guide.getString(R.string.set_per_not_supperted), ShadowToast.getTextOfLatestToast())
        val autoStart = ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity")
        packages.addActivityIfNotPresent(autoStart)
        guide.findViewById<View>(R.id.option2).performClick()
        // After a maker's activity is registered, the option starts it by its component.
        assertEquals(autoStart, shadowOf(guide).nextStartedActivity.component)

        guide.findViewById<View>(R.id.option3).performClick()
        // The third option opens the battery usage summary.
        assertEquals(Intent.ACTION_POWER_USAGE_SUMMARY, shadowOf(guide).nextStartedActivity.action)
    }
}
