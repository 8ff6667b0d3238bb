/*
 * Wraps a TopOn splash ad in a process-wide instance. The expected order is getInstance, then
 * loadAd, then showAd once loadSuccess has fired. The caller's nextAction runs once and is then
 * cleared, whether the load times out, fails, ends in dismissal, or the ad isn't ready when showAd
 * is called. Show and click events go to AnalyticsSdkHelper with the unitKey suffixed "-show" or
 * "-click".
 */
package com.norritra.ad.topon

import androidx.appcompat.app.AppCompatActivity
import android.view.ViewGroup
import com.ixravo.analytics.AnalyticsSdkHelper
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.splashad.api.TUSplashAd
import com.thinkup.splashad.api.TUSplashAdExtraInfo
import com.thinkup.splashad.api.TUSplashAdListener
import com.renlalio.baselibrary.utils.iLog

class TopOnSplash private constructor(private var activity: AppCompatActivity, val unitKey: String) {

    /**
     * Replaced on every loadAd. showAd checks readiness on whichever ad was loaded last.
     */
    private var splashAd: TUSplashAd? = null

    /**
     * Set to null right after it runs, so any later callback for the same load finds nothing to
     * invoke.
     */
    private var nextAction: (() -> Unit)? = null

    companion object {

        /**
         * Held in a static field, so it keeps a reference to the last activity passed to
         * getInstance.
         */
        private var topOnSplash: TopOnSplash? = null

        /**
         * The first call fixes unitKey; later calls get that same instance and hand it their
         * activity, so each splash shows in the activity that asks for it.
         */
        fun getInstance(activity: AppCompatActivity, unitKey: String): TopOnSplash {
            iLog("开屏广告 unitKey:$unitKey")
            var instance: TopOnSplash? = topOnSplash
            if (instance == null) {
                instance = TopOnSplash(activity, unitKey)
            }
            instance.activity = activity
            topOnSplash = instance
            return instance
        }
    }

    /**
     * Each call builds a fresh TUSplashAd and overwrites nextAction, so a pending action from an
     * earlier load is replaced without running.
     */
    fun loadAd(loadSuccess: () -> Unit, nextAction: () -> Unit) {
        this.nextAction = nextAction
        splashAd = TUSplashAd(activity, unitKey, object : TUSplashAdListener {
            override fun onAdLoaded(isTimeout: Boolean) {
                // A load that finishes only after the timeout counts as a failure: the flow
                // continues and loadSuccess is not called.
                if (isTimeout) {
                    iLog("广告加载超时,unitKey:$unitKey")
                    this@TopOnSplash.nextAction?.invoke()
                    this@TopOnSplash.nextAction = null
                } else {
                    iLog("广告已准备好")
                    loadSuccess.invoke()
                }
            }

            override fun onAdLoadTimeout() {
                iLog("广告加载超时,unitKey:$unitKey")
                this@TopOnSplash.nextAction?.invoke()
                this@TopOnSplash.nextAction = null
            }

            override fun onNoAdError(error: AdError?) {
                iLog("广告加载失败,unitKey:$unitKey,code:${error?.code},desc:${error?.desc}")
                this@TopOnSplash.nextAction?.invoke()
                this@TopOnSplash.nextAction = null
            }

            override fun onAdShow(info: TUAdInfo?) {
                iLog("广告展示")
                // The suffix separates events in the same call; for example, a unitKey of splash1
                // is recorded as splash1-show here and splash1-click on click.
                AnalyticsSdkHelper.recordAdImpression(
                    "topon", info?.networkName,
                    info?.format, "$unitKey-show",
                    info?.publisherRevenue, info?.currency, info?.ecpm
                )
            }

            override fun onAdClick(info: TUAdInfo?) {
                iLog("广告点击")
                AnalyticsSdkHelper.recordAdImpression(
                    "topon", info?.networkName,
                    info?.format, "$unitKey-click",
                    info?.publisherRevenue, info?.currency, info?.ecpm
                )
            }

            override fun onAdDismiss(info: TUAdInfo?, extraInfo: TUSplashAdExtraInfo?) {
                iLog("广告关闭")
                // Dismissal is the normal way back into the caller's flow after an ad has been
                // shown.
                this@TopOnSplash.nextAction?.invoke()
                this@TopOnSplash.nextAction = null
            }
        }, 5000)
        splashAd!!.loadAd()
    }

    fun showAd(container: ViewGroup): Boolean {
        // show is only called on a loaded ad; otherwise the caller's flow continues at once (and
        // only once), and false reports that nothing was shown.
        return if (splashAd != null && splashAd!!.isAdReady) {
            // Shows in the activity most recently given to getInstance, not necessarily the one
            // that called loadAd.
            splashAd?.show(activity, container)
            true
        } else {
            nextAction?.invoke()
            nextAction = null
            false
        }
    }


}
