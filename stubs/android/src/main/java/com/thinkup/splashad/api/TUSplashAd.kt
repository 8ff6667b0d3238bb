// Stand-in for the ThinkUp (TopOn) ad SDK's splash ad (com.thinkup.splashad.api): loads at once
// for any placement id, shows a placeholder in the given container, reports the show,
// and dismisses on a tap or after SHOW_TIME_MS on the main looper. No network.
package com.thinkup.splashad.api

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.core.api.placeholderView

interface TUSplashAdListener {
    fun onAdLoaded(isTimeout: Boolean)
    fun onAdLoadTimeout()
    fun onNoAdError(error: AdError?)
    fun onAdShow(info: TUAdInfo?)
    fun onAdClick(info: TUAdInfo?)
    fun onAdDismiss(info: TUAdInfo?, extraInfo: TUSplashAdExtraInfo?)
}

class TUSplashAdExtraInfo internal constructor()

/** [fetchAdTimeout] (ms) is never reached: the stand-in answers a load at once. */
class TUSplashAd(
    context: Context,
    placementId: String,
    private val listener: TUSplashAdListener,
    fetchAdTimeout: Int
) {
    private companion object {
        const val SHOW_TIME_MS = 3000L
    }

    private val handler = Handler(Looper.getMainLooper())
    private var info: TUAdInfo? = null

    val isAdReady: Boolean get() = info != null

    fun loadAd() {
        info = TUAdInfo("Splash")
        listener.onAdLoaded(false)
    }

    fun show(activity: Activity, container: ViewGroup) {
        val shown = info ?: return
        info = null
        var dismissed = false
        lateinit var view: View
        val dismiss = Runnable {
            if (!dismissed) {
                dismissed = true
                container.removeView(view)
                listener.onAdDismiss(shown, TUSplashAdExtraInfo())
            }
        }
        view = placeholderView(activity, shown.format) {
            handler.removeCallbacks(dismiss)
            dismiss.run()
        }
        container.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        listener.onAdShow(shown)
        handler.postDelayed(dismiss, SHOW_TIME_MS)
    }
}
