/*
 * Reacts to screen-on, screen-off and user-unlock broadcasts by scheduling JobSchedulerService
 * below Android 12; on 12 and later it only logs them. One lazily created receiver instance is
 * shared by registerReceiver and unregisterReceiver, so unregistering finds the same object that
 * was registered.
 */
package com.ixravo.app.keep

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import com.renlalio.baselibrary.utils.iLog

/**
 * 监听屏幕广播，Android 12 以下借此启动 JobService
 */
class LockReceiver : BroadcastReceiver() {


    override fun onReceive(context: Context?, intent: Intent?) {
        iLog("屏幕广播")
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
            JobSchedulerService.startJobScheduler()
        }


    }

    companion object {
        private val lockReceiver by lazy { LockReceiver() }
        fun registerReceiver(context: Context) {
            val intentFilter = IntentFilter().apply {
                addAction(Intent.ACTION_SCREEN_ON)
                addAction(Intent.ACTION_SCREEN_OFF)
                addAction(Intent.ACTION_USER_PRESENT)
            }
            // The screen on/off actions are delivered only to receivers registered in code, which
            // is why registration happens here.
            context.registerReceiver(lockReceiver, intentFilter)
        }

        fun unregisterReceiver(context: Context) {
            // Unregistering a receiver that is not registered on this context throws
            // IllegalArgumentException.
            context.unregisterReceiver(lockReceiver)
        }
    }

}
