/*
 * Wraps one TopOn native ad unit: getInstance caches an instance per unit key and padding,
 * showAdAndMake or showAd load an ad through a suspended request, render it into a caller's
 * container, and then start loading the next one. makeAdRequest turns the SDK's load callbacks
 * into a Result, and a one-permit semaphore makes requests run one at a time. Each shown NativeAd
 * is kept in showingAdList until its close button is pressed or an observed lifecycle is
 * destroyed, which destroys every ad still in the list.
 */
package com.norritra.ad.topon

import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.norritra.ad.R
import com.ixravo.analytics.AnalyticsSdkHelper
import com.thinkup.core.api.AdError
import com.thinkup.core.api.TUAdInfo
import com.thinkup.nativead.api.NativeAd
import com.thinkup.nativead.api.TUNative
import com.thinkup.nativead.api.TUNativeAdView
import com.thinkup.nativead.api.TUNativeDislikeListener
import com.thinkup.nativead.api.TUNativeEventListener
import com.thinkup.nativead.api.TUNativeNetworkListener
import com.thinkup.nativead.api.TUNativePrepareExInfo
import com.renlalio.baselibrary.utils.iLog
import kotlinx.coroutines.sync.Semaphore
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class TopOnNative private constructor(
    val unitKey: String,
) : DefaultLifecycleObserver {
    companion object {
        /**
         * Entries are only ever added in this file, so a cached instance lives as long as the
         * companion object does and keeps observing every lifecycle passed to getInstance.
         */
        private val instanceMap = HashMap<String, TopOnNative>()

        /**
         * 获取原声广告实例，相同的key会返回同样的实例
         * @param lifecycle [Lifecycle] 生命周期，销毁之时会销毁所有广告
         * @param padding [Float] 整个广告所占的屏幕区域内间距,dp,默认为0
         * @return [TopOnNative] 原声广告实例
         */
        fun getInstance(
            lifecycle: Lifecycle,
            unitKey: String,
            padding: Float = 0f,
        ): TopOnNative {
            iLog("原生广告 unitKey:${unitKey}")
            // The cache key joins the unit key and the padding text, so "a" with 0f gives "a0.0".
            // The same unit with another padding gets its own instance, and a repeat call returns
            // the cached one, which then also observes the new lifecycle.
            val key = unitKey + padding
            instanceMap[key]?.let {
                lifecycle.addObserver(it)
                return it
            }
            val topOnNative = TopOnNative(unitKey, padding)
            instanceMap[key] = topOnNative
            lifecycle.addObserver(topOnNative)
            return topOnNative
        }
    }

    private var atNative: TUNative? = null
    /**
     * Holds pixels; the secondary constructor overwrites 50 with the converted dp value.
     */
    private var padding: Int = 50

    /**
     * Converts dp to px with the system display metrics, e.g. 8dp at density 2.0 gives 16f, and
     * 1.5dp at density 1.5 gives 2.25f, which toInt truncates to 2.
     */
    private constructor(unitKey: String, padding: Float) : this(unitKey) {
        this.padding =
            TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                padding,
                Resources.getSystem().displayMetrics,
            ).toInt()
    }

    /**
     * 加载完成的总数
     */
    internal var loadedTotal = 0

    /**
     * 准备展示或许正在展示的广告列表
     */
    private val showingAdList = arrayListOf<NativeAd>()

    /**
     * 用于协程的锁，只是为了避免多次调用请求
     */
    private val semaphore = Semaphore(1, 0)

    /**
     * 直接加载并立即展示广告
     * @param container ViewGroup
     */
    suspend fun showAdAndMake(container: ViewGroup) {
        // A ready ad is shown at once; otherwise one load runs and the ad is shown only on
        // success, so a failed load leaves the container as it was.
        if (isReady()) {
            showAd(container)
            return
        }
        val result = makeAdRequest(container.context)
        if (result.isSuccess) {
            showAd(container)
        }
    }

    /**
     * 加载广告，这个方法是suspend，确保能在后面的顺序里执行isReady
     * @param context [Context]?
     * @return [Result]<[Unit]>
     */
    private suspend fun makeAdRequest(context: Context): Result<Unit> {
        // A second caller suspends here until the running request resumes, so only one TUNative is
        // built and loading at a time.
        semaphore.acquire()
        val result =
            suspendCoroutine<Result<Unit>> { continuation ->
                atNative =
                    TUNative(context, unitKey, object : TUNativeNetworkListener {
                        // Only successful loads are counted.
                        override fun onNativeAdLoaded() {
                            iLog("原生广告加载成功")
                            loadedTotal++
                            continuation.resume(Result.success(Unit))
                        }

                        // Failure resumes with a Result instead of throwing, so callers check
                        // isSuccess or isFailure.
                        override fun onNativeAdLoadFail(adError: AdError) {
                            iLog("原生广告加载失败,unitKey:${unitKey}:${adError.fullErrorInfo}")
                            continuation.resume(
                                Result.failure(Exception(adError.fullErrorInfo)),
                            )
                        }
                    })
                // Each request replaces atNative with a fresh TUNative; the coroutine stays
                // suspended until the SDK calls one of the two listener methods.
                atNative!!.makeAdRequest()
            }
        // The permit is given back only after the callback has resumed the coroutine.
        semaphore.release()
        return result
    }

    /**
     * 是否已经准备好了
     * @return Boolean
     */
    fun isReady(): Boolean = atNative?.checkAdStatus()?.isReady == true

    /**
     * 展示一个准备好了的广告
     * @param container ViewGroup 容器
     */
    suspend fun showAd(container: ViewGroup) {
        iLog("显示原生广告")
        // With no earlier request there is no TUNative, so this returns without loading;
        // showAdAndMake handles the first load.
        val tuNative = atNative ?: return
        // When the ad is not ready, this call only loads a new one and returns without showing it,
        // leaving the ad for a later showAd call.
        if (tuNative.checkAdStatus()?.isReady != true) {
            val result = makeAdRequest(container.context)
            if (result.isSuccess) {
                iLog("预加载成功")
            }
            if (result.isFailure) {
                iLog("预加载失败,unitKey:$unitKey")
            }
            return
        }
        // Existing children of the container are removed so the new ad view replaces whatever was
        // shown before.
        val nativeView = TUNativeAdView(container.context).apply {
            container.removeAllViews()
            container.addView(this)
        }
        val nativeAd = tuNative.nativeAd
        val prepareInfo = TUNativePrepareExInfo()
        nativeAd?.apply {
            // Listed before rendering so onDestroy can destroy it even if the user never closes
            // it.
            showingAdList.add(this)
            setDislikeCallbackListener(object : TUNativeDislikeListener {
                override fun onAdCloseButtonClick(
                    view: TUNativeAdView?,
                    info: TUAdInfo?
                ) {
                    view?.visibility = View.GONE
                    // this@apply is the NativeAd; removing it before destroying keeps onDestroy
                    // from destroying it a second time.
                    showingAdList.remove(this@apply)
                    destory()
                }

            })
            setNativeEventListener(object : TUNativeEventListener {
                override fun onAdImpressed(view: TUNativeAdView?, info: TUAdInfo?) {
                    // Impressions and clicks both go through recordAdImpression and differ only by
                    // the "-show" or "-click" suffix on the unit key.
                    AnalyticsSdkHelper.recordAdImpression(
                        "topon",
                        info?.networkName,
                        info?.format,
                        unitKey+"-show",
                        info?.publisherRevenue,
                        info?.currency,
                        info?.ecpm
                    )
                }

                override fun onAdClicked(view: TUNativeAdView?, info: TUAdInfo?) {
                    AnalyticsSdkHelper.recordAdImpression(
                        "topon",
                        info?.networkName,
                        info?.format,
                        unitKey+"-click",
                        info?.publisherRevenue,
                        info?.currency,
                        info?.ecpm
                    )
                }

                // Video events are ignored.
                override fun onAdVideoStart(view: TUNativeAdView?) {
                }

                override fun onAdVideoEnd(view: TUNativeAdView?) {
                }

                override fun onAdVideoProgress(view: TUNativeAdView?, progress: Int) {
                }
            })
            // 判断是否是模板渲染
            if (!isNativeExpress) {
                // 自渲染
                val selfRenderView =
                    LayoutInflater.from(container.context)
                        .inflate(R.layout.layout_native_self, nativeView, false)
                // Inflated with attachToRoot false and then added here, so the view is attached to
                // nativeView exactly once.
                nativeView.addView(selfRenderView)
                // prepare view for interaction and render view
                SelfRenderViewUtil.bindSelfRenderView(
                    container.context,
                    this.adMaterial,
                    selfRenderView, prepareInfo
                )

                // The TUNativeAdView is the parent view/ancestor view of AdContainer view and the creative view.
                this.renderAdContainer(
                    nativeView,
                    selfRenderView
                )
            } else {
                // Template ads are drawn by the SDK, so no custom creative view is passed.
                this.renderAdContainer(nativeView, null)
            }
            // prepare runs after bindSelfRenderView has filled prepareInfo for self-rendered ads;
            // template ads pass it unfilled.
            this.prepare(nativeView, prepareInfo)
        }
        // Preloads the next ad so a later showAd finds it ready; the caller stays suspended until
        // this load finishes.
        val result = makeAdRequest(container.context)
        if (result.isSuccess) {
            iLog("预加载成功")
        }
        if (result.isFailure) {
            iLog("预加载失败,unitKey:$unitKey")
        }
    }


    /**
     * Because instances are shared, destroying any one observed lifecycle destroys every ad this
     * instance is still showing, including ads placed for other lifecycles.
     */
    override fun onDestroy(owner: LifecycleOwner) {
        super.onDestroy(owner)
        showingAdList.forEach {
            it.destory()
        }
        showingAdList.clear()
    }
}
