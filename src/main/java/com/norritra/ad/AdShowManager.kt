/*
 * Gates each ad format behind the switches in this page's TypeBean and creates one wrapper per
 * format on first use, caching it in a field so later calls on the same manager reuse it. If
 * PageConfig.update has not filled typeBean, every format reads as switched off. The interstitial
 * load and show paths share a per-page timestamp key. Both refuse until `times` seconds have
 * passed since the last successful show. Only a successful show writes that timestamp.
 */
package com.norritra.ad

import android.app.Activity
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import com.norritra.ad.topon.TopOnAdVideo
import com.norritra.ad.topon.TopOnBanner
import com.norritra.ad.topon.TopOnInterstitial
import com.norritra.ad.topon.TopOnNative
import com.norritra.ad.topon.TopOnSplash
import com.renlalio.baselibrary.utils.SPUtil
import com.renlalio.baselibrary.utils.iLog
import kotlinx.coroutines.delay

class AdShowManager(
    val page: PageConfig,
    val lifecycle: Lifecycle
) {
    /**
     * Each wrapper starts null and is built lazily by its show or load method, bound to this
     * manager's lifecycle or activity.
     */
    private var topOnInterstitial: TopOnInterstitial? = null
    private var topOnAdVideo: TopOnAdVideo? = null
    private var topOnNative: TopOnNative? = null
    private var topOnBanner: TopOnBanner? = null

    //插屏广告记录时间key
    private val LAST_INSERT_SHOW_TIME = "last_insert_show_time_${page.name}"

    /**
     * 展示开屏广告、
     * container [ViewGroup]
     * nextAction [Function0]
     */
    suspend fun showSplash(
        activity: AppCompatActivity,
        container: ViewGroup,
        nextAction: () -> Unit
    ) {
        // Safe calls make a missing typeBean or spread_screen count as off, and the status getter
        // reports true on debuggable builds.
        if (page.typeBean?.spread_screen?.status == true) {
            iLog("加载开屏广告")
            // On a successful load the ad is rendered into container; the caller's nextAction is
            // handed to the splash wrapper unchanged.
            TopOnSplash.getInstance(activity, AdKey.kTopOnKaiPing.value).let { topOnSplash ->
                topOnSplash.loadAd(loadSuccess = {
                    topOnSplash.showAd(container)
                }, nextAction = {
                    nextAction()
                })
            }
        } else {
            // With splash off the caller still waits one second; delay is cancellable, so
            // nextAction is skipped if the coroutine is cancelled first.
            delay(1000)
            nextAction()
            iLog("广告开关关闭")
        }
    }

    /**
     * 展示原生自渲染广告
     * viewGroup [ViewGroup]
     */
    suspend fun showNativeAd(viewGroup: ViewGroup?): AdShowManager {
        // A null container returns early without reading config, so a call chain keeps working.
        if (viewGroup == null) {
            return this
        }
        if (page.typeBean?.native_screen?.status == true) {
            // The lazy instance is kept, so repeated calls reuse one native wrapper.
            if (topOnNative == null) {
                topOnNative = TopOnNative.getInstance(
                    lifecycle,
                    AdKey.kTopOnSeniorKey.value
                )
            }
            topOnNative?.showAdAndMake(viewGroup)
        } else {
            iLog("原生广告未开启")
        }
        return this
    }

    /**
     * 展示Banner广告
     * viewGroup [ViewGroup]
     */
    fun showBannerAd(viewGroup: ViewGroup): AdShowManager {
        // Same gating as the native ad, but the banner wrapper is built with its constructor
        // rather than getInstance.
        if (page.typeBean?.banner_screen?.status == true) {
            if (topOnBanner == null) {
                topOnBanner = TopOnBanner(lifecycle, AdKey.kTopOnBannerKey.value)
            }
            topOnBanner?.showBannerAd(viewGroup)
        } else {
            iLog("Banner广告未开启")
        }
        return this
    }

    /**
     * 预加载插屏广告
     */
    suspend fun loadInsertAd(activity: FragmentActivity): AdShowManager {
        // insert_screen's presence, its status switch and its cooldown gate interstitials.
        val insertScreen = page.typeBean?.insert_screen?.takeIf { it.status }
            ?: return this
        // Cooldown in seconds; e.g. times=30 and last show at 1_000_000 ms passes only once now
        // exceeds 1_030_000 ms. A missing timestamp reads as 0, so the first run passes.
        val showTime: Int = insertScreen.times
        val lastShowTime = SPUtil.getInstance().getLong(LAST_INSERT_SHOW_TIME, 0)
        if (System.currentTimeMillis() > lastShowTime + showTime * 1000) {
            // 如果当前时间减去上次展示广告时间小于配置时间则直接return
        } else {
            iLog("未到时间，不预加载插屏广告")
            return this
        }

        // The same cached instance is used by showInsertAd, so a preloaded ad can be the one
        // shown.
        if (topOnInterstitial == null) {
            topOnInterstitial = TopOnInterstitial.getInstance(
                activity,
                AdKey.kTopOnChaPingKey.value
            )
        }

        // Loading does not touch the timestamp; only a successful show starts the cooldown.
        topOnInterstitial?.loadAd()
        return this
    }

    /**
     * 展示插屏广告
     */
    suspend fun showInsertAd(activity: FragmentActivity): AdShowManager {
        // Repeats loadInsertAd's switch and cooldown checks, so a show can be refused even after a
        // load.
        val insertScreen = page.typeBean?.insert_screen?.takeIf { it.status }
            ?: return this
        val showTime: Int = insertScreen.times
        val lastShowTime = SPUtil.getInstance().getLong(LAST_INSERT_SHOW_TIME, 0)
        if (System.currentTimeMillis() > lastShowTime + showTime * 1000) {
            // 如果当前时间减去上次展示广告时间小于配置时间则直接return
        } else {
            iLog("未到时间，不展示插屏广告")
            return this
        }

        if (topOnInterstitial == null) {
            topOnInterstitial = TopOnInterstitial.getInstance(
                activity,
                AdKey.kTopOnChaPingKey.value
            )
        }

        // A failed result leaves the stored time unchanged, so the next call may try again
        // immediately.
        topOnInterstitial?.let {
            val result = it.showAd(activity)
            if (result.isSuccess) {
                // Stored after showAd returns, so the cooldown counts from that moment.
                SPUtil.getInstance().putLong(LAST_INSERT_SHOW_TIME, System.currentTimeMillis())
            }
        }
        return this
    }

    /**
     * 加载全屏激励视频广告
     */
    fun loadFullVideoAd(activity: Activity) {
        if (page.typeBean?.incentive_video_screen?.status == true) {
            if (topOnAdVideo == null) {
                topOnAdVideo = TopOnAdVideo.getInstance(activity)
            }
            topOnAdVideo?.loadAd()
        } else {
            iLog("视频广告开关未开启")
        }
    }

    /**
     * 展示全屏激励视频广告
     */
    fun showFullVideoAd(
        activity: Activity,
        successCall: (() -> Unit)? = null,
        failCall: ((TopOnAdVideo.VideoState) -> Unit)? = null,
        onCloseCall: (() -> Unit)? = null
    ): Boolean {
        if (page.typeBean?.incentive_video_screen?.status == true) {
            if (topOnAdVideo == null) {
                topOnAdVideo = TopOnAdVideo.getInstance(activity)
            }
            // Returns the wrapper's own result; false is returned only when the switch is off or
            // the wrapper reports it.
            return topOnAdVideo!!.showAd(activity, successCall, failCall, onCloseCall)
        }
        iLog("视频广告开关未开启")
        return false
    }


    companion object {

        /**
         * Builds a new manager for start_page on each call, so no banner wrapper is cached between
         * calls.
         */
        fun showBannerAd(lifecycle: Lifecycle, viewGroup: ViewGroup) {
            AdShowManager(PageConfig.start_page, lifecycle).showBannerAd(viewGroup)
        }
    }
}
