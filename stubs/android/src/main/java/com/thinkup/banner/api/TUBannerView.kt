// Stand-in for the ThinkUp (TopOn) ad SDK's banner (com.thinkup.banner.api): loadAd() fills at
// once for any placement id with a placeholder strip inside this view, reports the show,
// and closes (removes it) on a tap. No network, no auto refresh.
package com.thinkup.banner.api

import android.content.Context
import android.widget.FrameLayout
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.core.api.placeholderView

interface TUBannerListener {
    fun onBannerLoaded()
    fun onBannerClicked(info: TUAdInfo?)
    fun onBannerFailed(error: AdError?)
    fun onBannerShow(info: TUAdInfo?)
    fun onBannerClose(info: TUAdInfo?)
    fun onBannerAutoRefreshed(info: TUAdInfo?)
    fun onBannerAutoRefreshFail(error: AdError?)
}

class TUBannerView(context: Context) : FrameLayout(context) {
    var placementId: String = ""
    private var listener: TUBannerListener? = null

    fun setBannerAdListener(listener: TUBannerListener) {
        this.listener = listener
    }

    fun loadAd() {
        val info = TUAdInfo("Banner")
        removeAllViews()
        addView(placeholderView(context, info.format) {
            removeAllViews()
            listener?.onBannerClose(info)
        })
        listener?.onBannerLoaded()
        listener?.onBannerShow(info)
    }

    fun destroy() {
        removeAllViews()
        listener = null
    }
}
