/*
 * Each option only opens a system or maker settings page, and the app changes nothing itself. The
 * whitelist state is read from PowerManager again on every resume. The same state also decides
 * which page option1 opens.
 */
package com.ixravo.app.activity

import android.content.ComponentName
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.PowerManager
import android.provider.Settings
import android.view.View
import com.ixravo.app.R
import com.ixravo.app.databinding.ActivitySetPermissionBinding
import com.renlalio.baselibrary.utils.toast

/**
 * Keeps the location service alive: battery optimisation whitelist (option1, its state shown on
 * batteryWhite), the maker's auto-start page (option2) and the battery settings (option3).
 */
class SetPermissionActivity : BindActivity<ActivitySetPermissionBinding>() {

    /** Auto-start pages of the makers that have one. */
    private val autoStartPages = listOf(
        ComponentName("com.miui.securitycenter", "com.miui.permcenter.autostart.AutoStartManagementActivity"),
        ComponentName("com.huawei.systemmanager", "com.huawei.systemmanager.startupmgr.ui.StartupNormalAppListActivity"),
        ComponentName("com.coloros.safecenter", "com.coloros.safecenter.permission.startup.StartupAppListActivity"),
        ComponentName("com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity"),
        ComponentName("com.samsung.android.lool", "com.samsung.android.sm.ui.battery.BatteryActivity"),
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding.option1.setOnClickListener {
            // When already whitelisted, this opens the general list of exemptions; otherwise it
            // asks directly for this package, which needs the package: URI.
            val intent = if (isIgnoringBatteryOptimizations()) Intent(Settings.ACTION_IGNORE_BATTERY_OPTIMIZATION_SETTINGS)
            else Intent(Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Uri.parse("package:$packageName"))
            startSettings(intent)
        }
        viewBinding.option2.setOnClickListener {
            // The pages are tried in order and the first the device can open wins. On a device
            // that has only the second page, the first start throws and the second opens.
            startSettings(*autoStartPages.map { Intent().setComponent(it) }.toTypedArray())
        }
        viewBinding.option3.setOnClickListener {
            // This is a single intent, so a device without that screen gets the toast.
            startSettings(Intent(Intent.ACTION_POWER_USAGE_SUMMARY))
        }
    }

    override fun onResume() {
        super.onResume()
        // Back from the settings, the whitelist state may have changed.
        viewBinding.batteryWhite.setText(if (isIgnoringBatteryOptimizations()) R.string.set_per_due else R.string.set_per_do)
    }

    private fun isIgnoringBatteryOptimizations(): Boolean {
        // True when this package is exempt from battery optimisation; both option1 and the label
        // in onResume rely on it.
        return (getSystemService(POWER_SERVICE) as PowerManager).isIgnoringBatteryOptimizations(packageName)
    }

    /**
     * Opens the first of the pages that the device has (a missing or closed page throws), or tells
     * the user there is none.
     */
    private fun startSettings(vararg intents: Intent) {
        // Any exception from startActivity moves on to the next intent; an empty vararg goes
        // straight to the toast.
        for (intent in intents) {
            try {
                startActivity(intent)
                return
            } catch (e: Exception) {
            }
        }
        toast(R.string.set_per_not_supperted)
    }

    override fun getViewBinding(contentView: View): ActivitySetPermissionBinding {
        return ActivitySetPermissionBinding.bind(contentView)
    }
}
