// Stand-in for the ThinkUp (TopOn) ad SDK's rewarded video (com.thinkup.rewardvideo.api): loads at
// once for any placement id; show() lays a full-screen placeholder over the activity and
// reports the play start; a tap ends it: play end, reward, close. No network, no video.
package com.thinkup.rewardvideo.api

import android.app.Activity
import android.content.Context
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.core.api.showOverlay

interface TURewardVideoListener {
    fun onRewardedVideoAdLoaded()
    fun onRewardedVideoAdFailed(adError: AdError?)
    fun onRewardedVideoAdPlayStart(tuAdInfo: TUAdInfo?)
    fun onRewardedVideoAdPlayEnd(tuAdInfo: TUAdInfo?)
    fun onRewardedVideoAdPlayFailed(adError: AdError?, adInfo: TUAdInfo?)
    fun onRewardedVideoAdClosed(tuAdInfo: TUAdInfo?)
    fun onRewardedVideoAdPlayClicked(tuAdInfo: TUAdInfo?)
    fun onReward(tuAdInfo: TUAdInfo?)
}

class TURewardVideoAd(context: Context, placementId: String) {
    private var listener: TURewardVideoListener? = null
    private var info: TUAdInfo? = null

    val isAdReady: Boolean get() = info != null

    fun setAdListener(listener: TURewardVideoListener) {
        this.listener = listener
    }

    fun load() {
        info = TUAdInfo("RewardedVideo")
        listener?.onRewardedVideoAdLoaded()
    }

    fun show(activity: Activity) {
        val shown = info ?: return
        info = null
        showOverlay(activity, shown.format) {
            listener?.onRewardedVideoAdPlayEnd(shown)
            listener?.onReward(shown)
            listener?.onRewardedVideoAdClosed(shown)
        }
        listener?.onRewardedVideoAdPlayStart(shown)
    }
}
