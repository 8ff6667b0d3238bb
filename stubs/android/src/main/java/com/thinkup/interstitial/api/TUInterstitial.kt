// Stand-in for the ThinkUp (TopOn) ad SDK's interstitial ad (com.thinkup.interstitial.api): loads
// at once for any placement id; show() lays a full-screen placeholder over the activity,
// reports the show, and closes on a tap. No network.
package com.thinkup.interstitial.api

import android.app.Activity
import android.content.Context
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.core.api.showOverlay

interface TUInterstitialListener {
    fun onInterstitialAdLoaded()
    fun onInterstitialAdLoadFail(adError: AdError?)
    fun onInterstitialAdClicked(entity: TUAdInfo?)
    fun onInterstitialAdShow(entity: TUAdInfo?)
    fun onInterstitialAdClose(entity: TUAdInfo?)
    fun onInterstitialAdVideoStart(entity: TUAdInfo?)
    fun onInterstitialAdVideoEnd(entity: TUAdInfo?)
    fun onInterstitialAdVideoError(adError: AdError?)
}

class TUInterstitial(context: Context, placementId: String) {
    private var listener: TUInterstitialListener? = null
    private var info: TUAdInfo? = null

    val isAdReady: Boolean get() = info != null

    /** Extra request settings; the stand-in's fill does not depend on them. */
    fun setLocalExtra(extra: Map<String, Any>) {}

    fun setAdListener(listener: TUInterstitialListener) {
        this.listener = listener
    }

    fun load() {
        info = TUAdInfo("Interstitial")
        listener?.onInterstitialAdLoaded()
    }

    fun show(activity: Activity) {
        val shown = info ?: return
        info = null
        showOverlay(activity, shown.format) { listener?.onInterstitialAdClose(shown) }
        listener?.onInterstitialAdShow(shown)
    }
}
