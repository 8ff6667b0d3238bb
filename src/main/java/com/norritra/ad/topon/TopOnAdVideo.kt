/*
 * Wraps one shared rewarded-video ad object, created lazily with the activity from the first
 * getInstance call. loadAd requests an ad. showAd plays it only when ready and stores the caller's
 * success, fail and close handlers. The listener later invokes those handlers on reward, on load
 * or play failure, and on close. When no ad is ready, showAd reports runLoading to the fail
 * handler right away and starts a load. adLoadStateListener is one-shot: the next load result
 * fires it and then clears it. currentState keeps the last load or play outcome that loadAd
 * checks.
 */
package com.norritra.ad.topon

import android.app.Activity
import com.norritra.ad.AdKey
import com.norritra.ad.R
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.rewardvideo.api.TURewardVideoAd
import com.thinkup.rewardvideo.api.TURewardVideoListener
import com.renlalio.baselibrary.MyPage
import com.renlalio.baselibrary.utils.eLog
import com.renlalio.baselibrary.utils.iLog

class TopOnAdVideo private constructor(activity: Activity) {
    /**
     * Fired only on load success or load failure, never on play failure, and cleared after firing.
     */
    var adLoadStateListener: ((VideoState)->Unit)? = null
    private var successCall: (() -> Unit)? = null
    private var failCall: ((VideoState) -> Unit)? = null
    private var closeCall: (() -> Unit)? = null
    private var currentState: VideoState? = null
    companion object{
        private var instance: TopOnAdVideo? = null
        fun getInstance(activity: Activity):TopOnAdVideo{
            // The instance built on the first call is always returned; later activity arguments
            // are not used.
            return instance ?: TopOnAdVideo(activity).also { instance = it }
        }
    }
    /**
     * Created on first access from loadAd or showAd, bound to the activity the instance was built
     * with.
     */
    private val atRewardVideoAd: TURewardVideoAd by lazy {
        val atRewardVideoAd = TURewardVideoAd(activity, AdKey.kTopOnJiLiKey.value)
        atRewardVideoAd.setAdListener(object : TURewardVideoListener {
            /**
             * 看视频等加载完成时调用
             */
            override fun onRewardedVideoAdLoaded() {
                iLog("onRewardedVideoAdLoaded", "TopOn激励视频")
                currentState = VideoState.ready
                adLoadStateListener?.invoke(VideoState.ready)
                // Clearing it makes it one-shot, so a listener must be set again to hear a later
                // load.
                adLoadStateListener = null
            }

            /**
             * 视频加载失败回调
             */
            override fun onRewardedVideoAdFailed(adError: AdError?) {
                eLog("topOn激励视频，onRewardedVideoAdFailed," + "错误码：" + adError?.code + ",错误描述：" + adError?.desc, "TopOn激励视频")
                currentState = VideoState.loadingFail
                // Fires only if a fail handler is still stored from a showAd that found an ad
                // ready.
                failCall?.invoke(VideoState.loadingFail)
                adLoadStateListener?.invoke(VideoState.loadingFail)
                adLoadStateListener = null
            }

            /**
             * 视频 开始播放回调
             */
            override fun onRewardedVideoAdPlayStart(tuAdInfo: TUAdInfo?) {
                iLog("onRewardedVideoAdPlayStart", "TopOn激励视频")
            }

            /**
             * 视频 结束播放回调
             */
            override fun onRewardedVideoAdPlayEnd(tuAdInfo: TUAdInfo?) {
                iLog("onRewardedVideoAdPlayEnd", "TopOn激励视频")
            }

            /**
             * 视频 失败播放回调
             */
            override fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: TUAdInfo?) {
                eLog("topOn激励视频，播放失败," + "错误码：" + adError?.code + ",错误描述："+ adError?.desc, "TopOn激励视频")
                currentState = VideoState.playFail
                // A play failure notifies only this show's fail handler; adLoadStateListener is
                // not told and no reload starts here.
                failCall?.invoke(VideoState.playFail)
            }

            /**
             * 视频 关闭回调
             */
            override fun onRewardedVideoAdClosed(tuAdInfo: TUAdInfo?) {
                // Starts loading the next ad on close so a later show can find one ready. The
                // finished show's fail handler is cleared first: its caller asked for no load.
                failCall = null
                atRewardVideoAd.load()
                iLog("onRewardedVideoAdClosed", "TopOn激励视频")
                // closeCall is not cleared afterwards and stays until the next ready showAd
                // replaces it.
                closeCall?.invoke()
            }

            /**
             * 视频 点击回调
             */
            override fun onRewardedVideoAdPlayClicked(tuAdInfo: TUAdInfo?) {
                iLog("onRewardedVideoAdPlayClicked", "TopOn激励视频")
            }

            /**
             * 视频 视频播完，发放奖励
             */
            override fun onReward(tuAdInfo: TUAdInfo?) {
                iLog( "on Reward，发放激励", "TopOn激励视频")
                // successCall also stays stored until a later ready showAd overwrites it.
                successCall?.invoke()
            }

        })
        atRewardVideoAd
    }

    fun loadAd(){
        // Skips loading while an ad is ready or the state is runLoading; a ready state alone may
        // be stale once its ad is shown or expired.
        if (!atRewardVideoAd.isAdReady && currentState != VideoState.runLoading) {
            atRewardVideoAd.load()
        }
    }

    fun showAd(
        activity: Activity,
        successCall: (() -> Unit)? = null,
        failCall: ((VideoState) -> Unit)? = null,
        onCloseCall: (() -> Unit)? = null
    ): Boolean {
        // The handlers are stored before show so that listener events for this playback find them.
        // They replace any handlers left from an earlier show.
        return if (atRewardVideoAd.isAdReady) {
            this.failCall = failCall
            this.successCall = successCall
            this.closeCall = onCloseCall
            atRewardVideoAd.show(activity)
            true
        } else {
            // The handlers are not stored on this path, so this call's success and close handlers
            // never fire. Example: on the first call before any load, fail receives runLoading,
            // loadAd starts a load, and the call returns false.
            failCall?.invoke(VideoState.runLoading)
            loadAd()
            false
        }
    }

    fun showAd(
        page: MyPage,
        activity: Activity,
        successCall: (() -> Unit)? = null,
        failCall: ((VideoState) -> Unit)? = null,
        onCloseCall: (() -> Unit)? = null
    ): Boolean {
        return if (atRewardVideoAd.isAdReady) {
            this.failCall = failCall
            this.successCall = successCall
            this.closeCall = onCloseCall
            // 按页面区分处理（目前各页面均无额外操作）
            when (page) {
                MyPage.home -> {}
                else -> {}
            }
            atRewardVideoAd.show(activity)
            true
        } else {
            failCall?.invoke(VideoState.runLoading)
            loadAd()
            false
        }
    }

    /**
     * Each state carries a string resource id in msg.
     */
    enum class VideoState(val msg: Int) {
        ready(R.string.ad_loading_success),
        runLoading(R.string.ad_loading_wait),
        loadingFail(R.string.ad_loading_fail), playFail(R.string.ad_play_fail)
    }

}
