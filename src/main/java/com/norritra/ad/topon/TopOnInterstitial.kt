/*
 * Wraps a ThinkUp interstitial ad in coroutine calls and keeps one wrapper per unit key. loadAd
 * suspends until the SDK reports that a load succeeded or failed, then turns that callback into a
 * Result. showAd shows an ad that is already ready; otherwise it loads one first and shows it only
 * if loading succeeded. A one-permit semaphore queues overlapping loads, so each load sets its own
 * listener before calling the SDK.
 */
package com.norritra.ad.topon

import android.app.Activity
import androidx.fragment.app.FragmentActivity
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.interstitial.api.TUInterstitial
import com.thinkup.interstitial.api.TUInterstitialListener
import com.renlalio.baselibrary.utils.iLog
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.sync.Semaphore

class TopOnInterstitial private constructor(activity: FragmentActivity, unitKey: String) {

    companion object {
        private val instanceMap: HashMap<String, TopOnInterstitial> = hashMapOf()
        /**
         * Only the first call for a key uses its activity. Later calls with the same key,
         * including the default empty key, return the cached instance whatever activity they pass.
         */
        fun getInstance(activity: FragmentActivity, unitKey: String = ""): TopOnInterstitial {
            val instance = instanceMap[unitKey]
            return if (instance == null) {
                val create = TopOnInterstitial(activity, unitKey)
                instanceMap[unitKey] = create
                create
            } else {
                instance
            }
        }
    }

    /**
     * Built on first use, so the SDK object is tied to the constructor's activity and unit key,
     * with an empty local-extra map.
     */
    private val interstitial by lazy {
        val tuLocalExtra: Map<String, Any> = hashMapOf()
        TUInterstitial(activity, unitKey).apply { setLocalExtra(tuLocalExtra) }
    }

    // Lets only one load run at a time; released by the load callbacks.
    private val semaphore = Semaphore(1)

    suspend fun loadAd(): Result<Unit> {
        semaphore.acquire()
        // A later caller waits at acquire until this load's callback releases the permit, and then
        // replaces this listener with its own.
        return suspendCoroutine { continuation ->
            interstitial.setAdListener(object : TUInterstitialListener {
                override fun onInterstitialAdLoaded() {
                    semaphore.release()
                    continuation.resume(Result.success(Unit))
                }

                override fun onInterstitialAdLoadFail(adError: AdError?) {
                    adError?.printStackTrace()
                    iLog("失败：des:${adError?.desc}", "插屏广告")
                    semaphore.release()
                    continuation.resume(Result.failure(Exception(adError?.desc)))
                }

                override fun onInterstitialAdClicked(entity: TUAdInfo?) {}

                override fun onInterstitialAdShow(entity: TUAdInfo?) {}

                override fun onInterstitialAdClose(entity: TUAdInfo?) {}

                override fun onInterstitialAdVideoStart(entity: TUAdInfo?) {}

                override fun onInterstitialAdVideoEnd(entity: TUAdInfo?) {}

                override fun onInterstitialAdVideoError(adError: AdError?) {
                    iLog("失败：des:${adError?.desc}", "插屏广告，视频")
                }

            })
            interstitial.load()
        }
    }

    suspend fun showAd(activity: Activity): Result<Unit> {
        if (interstitial.isAdReady) {
            interstitial.show(activity)
            return Result.success(Unit)
        }
        // If the load fails, nothing is shown and the failure goes back to the caller.
        val result: Result<Unit> = loadAd()
        if (result.isSuccess) {
            interstitial.show(activity)
        }
        return result
    }

}
