/*
 * Creates banner ad views for one placement and destroys them with a lifecycle. The constructor
 * registers the object as an observer of the given lifecycle. Each showBannerAd call builds a
 * fresh banner, adds it full-width to the container, records it, and attaches a listener that only
 * acts on load failure. It then starts loading. On ON_DESTROY every recorded banner is destroyed
 * and the list is emptied.
 */
package com.norritra.ad.topon

import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.thinkup.banner.api.TUBannerListener
import com.thinkup.banner.api.TUBannerView
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.renlalio.baselibrary.utils.iLog

class TopOnBanner(lifecycle: Lifecycle, val unitKey: String): DefaultLifecycleObserver {
    /**
     * Holds every banner created here so that onDestroy can release them. Nothing else removes
     * entries.
     */
    private val bannerList by lazy { ArrayList<TUBannerView>() }
    init {
        lifecycle.addObserver(this)
    }
    /**
     * Each call adds another banner; calling twice with the same container leaves two banners in
     * it.
     */
    fun showBannerAd(viewGroup: ViewGroup) {
        val view = TUBannerView(viewGroup.context)
        view.placementId = unitKey
        view.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        bannerList.add(view)
        viewGroup.addView(view)
        view.setBannerAdListener(object : TUBannerListener {
            override fun onBannerLoaded() {
            }

            override fun onBannerClicked(info: TUAdInfo?) {
            }

            override fun onBannerFailed(error: AdError?) {
                iLog(error?.printStackTrace() ?: "失败", "banner广告 $unitKey")
                error?.printStackTrace()
            }

            override fun onBannerShow(info: TUAdInfo?) {
            }

            override fun onBannerClose(info: TUAdInfo?) {
            }

            override fun onBannerAutoRefreshed(info: TUAdInfo?) {
            }

            override fun onBannerAutoRefreshFail(error: AdError?) {
            }

        })
        // Loading starts only after the listener is attached, so a quick failure is not missed.
        view.loadAd()
    }


    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        bannerList.forEach {
            it.destroy()
        }
        // Clearing drops the references once the views are destroyed, so nothing is destroyed
        // twice.
        bannerList.clear()
    }

}
