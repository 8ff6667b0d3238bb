// Stands in for XXPermissions (com.hjq.permissions), which is not served: asks the runtime
// permissions for real through the activity's result registry and answers with the outcome.
package com.hjq.permissions

import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.content.ContextCompat

object Permission {
    const val READ_CONTACTS = android.Manifest.permission.READ_CONTACTS
}

/** Called once with the permissions granted and whether all of those asked for were. */
fun interface OnPermissionCallback {
    fun onResult(granted: List<String>, all: Boolean)
}

class XXPermissions private constructor(private val context: Context) {
    private val permissions = mutableListOf<String>()

    fun permission(vararg permission: String): XXPermissions {
        permissions.addAll(permission)
        return this
    }

    /** Asks only for those not yet granted; answers at once when none is left. */
    fun request(callback: OnPermissionCallback) {
        val missing = permissions.filter {
            ContextCompat.checkSelfPermission(context, it) != PackageManager.PERMISSION_GRANTED
        }
        if (missing.isEmpty()) {
            callback.onResult(permissions.toList(), true)
            return
        }
        val registry = (context as ComponentActivity).activityResultRegistry
        lateinit var launcher: androidx.activity.result.ActivityResultLauncher<Array<String>>
        launcher = registry.register(
            "XXPermissions#" + System.nanoTime(),
            ActivityResultContracts.RequestMultiplePermissions()
        ) { result ->
            launcher.unregister()
            val granted = permissions.filter { it !in missing || result[it] == true }
            callback.onResult(granted, granted.size == permissions.size)
        }
        launcher.launch(missing.toTypedArray())
    }

    companion object {
        @JvmStatic
        fun with(context: Context) = XXPermissions(context)
    }
}
