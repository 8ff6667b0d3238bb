// Stand-in for the ThinkUp (TopOn) ad SDK's com.thinkup.core.api types (AdError, TUAdInfo,
// TUAdStatusInfo): the SDK is not served, so this plain replacement loads at once, shows a
// placeholder view that says it is an ad, and never touches the network. The values below come
// from the request that made them.
package com.thinkup.core.api

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.Log
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

/** Why a request failed; the stand-in fills every request, so it never makes one. */
class AdError internal constructor(val code: String, val desc: String, placementId: String) {
    val fullErrorInfo = "code:$code, desc:$desc, placementId:\"$placementId\""

    fun printStackTrace() {
        Log.w("TUAdError", fullErrorInfo)
    }
}

/** What was shown: the format asked for; a placeholder earns nothing. */
class TUAdInfo internal constructor(val format: String) {
    val networkName = "placeholder"
    val publisherRevenue: Double? = 0.0
    val currency: String? = "USD"
    val ecpm: Double? = 0.0
}

class TUAdStatusInfo internal constructor(val isReady: Boolean)

/** The placeholder an ad shows: a grey box saying it is an ad; a tap on it calls [onTap]. */
internal fun placeholderView(context: Context, format: String, onTap: (View) -> Unit): TextView =
    TextView(context).apply {
        text = "Ad ($format placeholder)\nTap to close"
        gravity = Gravity.CENTER
        setPadding(32, 32, 32, 32)
        setTextColor(Color.BLACK)
        setBackgroundColor(Color.LTGRAY)
        setOnClickListener(onTap)
    }

/** Lays a full-screen placeholder over [activity]; a tap removes it and calls [onClose]. */
internal fun showOverlay(activity: Activity, format: String, onClose: () -> Unit) {
    val decor = activity.window.decorView as ViewGroup
    decor.addView(placeholderView(activity, format) { v ->
        decor.removeView(v)
        onClose()
    }, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
}
