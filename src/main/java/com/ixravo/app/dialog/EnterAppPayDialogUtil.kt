/*
 * Decides when to show the membership prompt dialog: once when HomeActivity first starts, and
 * again whenever the app returns to the foreground after a remotely set interval from
 * PagerEnum.alertSwitch. init must be called to register the listener with LifecycleCallbacks. The
 * isOpenApp flag keeps the foreground check silent until the first HomeActivity prompt has fired.
 */
package com.ixravo.app.dialog

import android.app.Activity
import com.ixravo.analytics.AnalyticsSdkHelper
import com.ixravo.app.activity.HomeActivity
import com.ixravo.app.openVip
import com.renlalio.baselibrary.LifecycleCallbacks
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.bean.ad.PagerEnum

object EnterAppPayDialogUtil {
    private var isOpenApp = true
    private var alertInterval = 10 * 60 * 1000L
    private val appEnterQuitListener = object : LifecycleCallbacks.AppEnterQuit {
        override fun enterForeground(activity: Activity, time: Long) {
            if (isOpenApp)
                return
            // The interval is reread on every foreground event and scaled by 1000 before comparing
            // with time; for example, a value of 600 gives 600000, and a larger time shows the
            // prompt.
            alertInterval = PagerEnum.alertSwitch.time * 1000L
            if (time > alertInterval) {
                showPayTipDialog(activity)
            }
        }

        override fun onActivityStarted(activity: Activity) {
            if (!isOpenApp) return
            // Only HomeActivity clears the flag, so starting any other activity first neither
            // prompts nor enables the foreground check.
            if (isOpenApp && activity is HomeActivity) {
                isOpenApp = false
                AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a20001_home_alert)
                showPayTipDialog(activity)
            }
        }
    }

    fun init() {
        LifecycleCallbacks.instance.addEnterQuitListener(appEnterQuitListener)
    }

    private fun showPayTipDialog(activity: Activity) {
        // A null userInfo counts as not a member; the prompt is also suppressed when the remote
        // switch is off.
        if (UserInfo.userInfo?.isVip == true || !PagerEnum.alertSwitch.state)
            return
        PayTipDialog(activity, PayTipDialog.PayTipType.place).apply {
            setNextBtnAction {
                AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a20002_home_alert_sure)
                openVip(activity)
            }
            setOnClickCloseListener {
                AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a20003_home_alert_close)
            }
        }.show()
    }
}
