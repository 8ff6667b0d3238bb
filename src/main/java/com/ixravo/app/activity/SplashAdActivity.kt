/*
 * Opens a full-screen splash ad when the app comes back to the foreground after enough time in the
 * background. A listener registered once checks the start page's spread_screen config and starts
 * this activity. The activity then has an AdShowManager show the ad into its layout and finishes
 * when the ad's callback runs.
 */
package com.ixravo.app.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import com.norritra.ad.AdShowManager
import com.norritra.ad.PageConfig
import com.ixravo.app.databinding.ActivitySplashBinding
import com.renlalio.baselibrary.LifecycleCallbacks
import com.renlalio.baselibrary.utils.iLog
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.launch

class SplashAdActivity : BindActivity<ActivitySplashBinding>() {

    companion object {

        fun initFrontBackstageAd() {
            // Later calls return early once the flag is set, so repeated calls add no extra
            // listeners.
            if (isAddListener.get()) return
            isAddListener.set(true)
            LifecycleCallbacks.instance.addFrontBackstageListener(object : LifecycleCallbacks.AppFrontBackstage {
                override fun appEnterForeground(activity: Activity) {
                    // No ad is started on top of SplashActivity.
                    if (activity is SplashActivity) return
                    val startPage = PageConfig.start_page
                    val spreadScreen = startPage.typeBean?.spread_screen
                    if (spreadScreen?.status == true) {
                        // Time spent in background, in seconds, against the configured interval
                        val appBackgroundIntervalTime = LifecycleCallbacks.appBackgroundIntervalTime / 1000
                        iLog("前后台间隔时间:$appBackgroundIntervalTime,后台配置间隔:${spreadScreen.times}")
                        // The ad shows once the background time reaches times. For example, 45
                        // against 30 gives 15 and passes, while 20 against 30 gives -10 and does
                        // not.
                        if (appBackgroundIntervalTime - spreadScreen.times >= 0) {
                            iLog("展示前后台广告")
                            activity.startActivity(Intent(activity, SplashAdActivity::class.java))
                        } else {
                            iLog("时间未到，不展示")
                        }
                    }
                }

                override fun enterBackstage(activity: Activity) {
                }
            })
        }

        private val isAddListener = AtomicBoolean(false)

    }

    override fun getViewBinding(contentView: View): ActivitySplashBinding {
        return ActivitySplashBinding.bind(contentView)
    }

    /**
     * Built on first use from the start page config and bound to this activity's lifecycle.
     */
    private val adShowManager: AdShowManager by lazy {
        AdShowManager(PageConfig.start_page, lifecycle)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lifecycleScope.launch {
            // When the completion callback runs, the activity finishes and the previous screen
            // shows again.
            adShowManager.showSplash(this@SplashAdActivity, getViewBinding().splashAd) {
                finish()
            }
        }
    }
}
