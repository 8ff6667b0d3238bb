// Stand-in for the ThinkUp (TopOn) ad SDK's native ad (com.thinkup.nativead.api): a request
// fills at once for any placement id with one self-rendered ad whose material says it
// is a placeholder ad; prepare() reports the impression and wires the click and close views the
// caller registered. No network.
package com.thinkup.nativead.api

import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.core.api.TUAdStatusInfo

interface TUNativeNetworkListener {
    fun onNativeAdLoaded()
    fun onNativeAdLoadFail(adError: AdError)
}

interface TUNativeDislikeListener {
    fun onAdCloseButtonClick(view: TUNativeAdView?, info: TUAdInfo?)
}

interface TUNativeEventListener {
    fun onAdImpressed(view: TUNativeAdView?, info: TUAdInfo?)
    fun onAdClicked(view: TUNativeAdView?, info: TUAdInfo?)
    fun onAdVideoStart(view: TUNativeAdView?)
    fun onAdVideoEnd(view: TUNativeAdView?)
    fun onAdVideoProgress(view: TUNativeAdView?, progress: Int)
}

class TUNativeAdView(context: Context) : FrameLayout(context)

/** The texts a self-rendered ad shows. */
class TUNativeMaterial internal constructor(placementId: String) {
    val title = "Ad"
    val descriptionText = "Placeholder ad for placement $placementId"
    val callToActionText = "Learn more"
}

/** The views of a self-rendered ad that react: taps on [clickViewList] are clicks, [closeView] closes. */
class TUNativePrepareExInfo {
    var clickViewList: List<View> = emptyList()
    var closeView: View? = null
}

class TUNative(context: Context, private val placementId: String, private val listener: TUNativeNetworkListener) {
    private var loaded: NativeAd? = null

    fun makeAdRequest() {
        loaded = NativeAd(placementId)
        listener.onNativeAdLoaded()
    }

    fun checkAdStatus(): TUAdStatusInfo = TUAdStatusInfo(loaded != null)

    /** Hands the loaded ad out once; the next one needs a new request. */
    val nativeAd: NativeAd?
        get() = loaded.also { loaded = null }
}

class NativeAd internal constructor(placementId: String) {
    private val info = TUAdInfo("Native")
    private var dislikeListener: TUNativeDislikeListener? = null
    private var eventListener: TUNativeEventListener? = null

    val isNativeExpress = false
    val adMaterial = TUNativeMaterial(placementId)

    fun setDislikeCallbackListener(listener: TUNativeDislikeListener) {
        dislikeListener = listener
    }

    fun setNativeEventListener(listener: TUNativeEventListener) {
        eventListener = listener
    }

    /** Nothing to draw: the caller has put the self-rendered view in [adView], and no ad here is express. */
    fun renderAdContainer(adView: TUNativeAdView, view: View?) {}

    fun prepare(adView: TUNativeAdView, prepareInfo: TUNativePrepareExInfo) {
        prepareInfo.clickViewList.forEach { v -> v.setOnClickListener { eventListener?.onAdClicked(adView, info) } }
        prepareInfo.closeView?.setOnClickListener { dislikeListener?.onAdCloseButtonClick(adView, info) }
        eventListener?.onAdImpressed(adView, info)
    }

    /** Stops all callbacks of this ad. */
    fun destory() {
        dislikeListener = null
        eventListener = null
    }
}
