/*
 * Holds a partial wake lock and runs a heartbeat alarm while the app is in the background. init
 * acquires the lock and registers a foreground/background listener. Entering the background calls
 * startAlarm, which schedules a repeating alarm that starts LocationUpdateService with two flags,
 * and returning to the foreground calls cancelAlarm. The pendingIntent field links the two:
 * startAlarm stores it, and cancelAlarm cancels it and clears it.
 */
package com.ixravo.app.keep

import android.app.Activity
import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.PowerManager
import com.ixravo.app.service.LocationUpdateService
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.LifecycleCallbacks

object AppLog {

    /**
     * Resolved when the object is first accessed, so BaseConstant.context must be set before then.
     */
    val am = BaseConstant.context.getSystemService(Context.ALARM_SERVICE) as AlarmManager

    var pendingIntent: PendingIntent? = null

    const val ALARM_MANAGER_FLAG = "alarm_man"

    const val ALARM_FLAG = "alarm_fl"

    /**
     * 获取唤醒锁并监听前后台切换
     */
    fun init() {
        val powerManager = BaseConstant.context.getSystemService(Context.POWER_SERVICE) as PowerManager
        val wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "MyApp::MyWakelockTag") //声明 wackLock类型和标记

        // 在需要保持设备唤醒状态的地方调用
        wakeLock.acquire()
        LifecycleCallbacks.instance.addFrontBackstageListener(object : LifecycleCallbacks.AppFrontBackstage {
            override fun appEnterForeground(activity: Activity) {
                cancelAlarm()
            }

            override fun enterBackstage(activity: Activity) {
                //进入后台时采取此策略
                startAlarm(activity)
            }
        })

    }

    //开始心跳定时器
    fun startAlarm(context: Context) {
        // On Android 12 (S) and later no alarm is set, so the heartbeat runs only on older
        // versions.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            return
        }
        val intent = Intent(context, LocationUpdateService::class.java).apply {
            putExtra(ALARM_MANAGER_FLAG, true)
            putExtra(ALARM_FLAG, true)
        }
        // Request code 123 with FLAG_UPDATE_CURRENT makes repeated calls match and update the same
        // PendingIntent rather than create new ones.
        pendingIntent = PendingIntent.getService(context, 123, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        //设置定时任务
        val triggerAtMillis = System.currentTimeMillis() + 10000
        val operation = pendingIntent
        if (operation == null) return

        // The first delivery comes about 10 s after the call and then roughly every 60 s. The
        // alarm is inexact, so the system may batch and shift deliveries, and RTC_WAKEUP wakes the
        // device for them.
        am.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            triggerAtMillis,
            60000L, // 间隔一分钟
            operation
        )
    }

    /**
     * If no alarm was set, this only clears the field.
     */
    fun cancelAlarm() {
        val operation = pendingIntent
        if (operation != null) {
            am.cancel(operation)
        }
        pendingIntent = null
    }

    fun reportMsg(msg: String) {
    }

}
