/*
 * Wraps the Play Billing client in a singleton that turns its callbacks into suspend calls
 * returning Result values. A purchase usually runs through startConnection, a backend call for
 * product ids (getProductIdList or getProductIdList2), queryProductDetails for those ids,
 * getPlaceOrder for a server order number, and then launchBillingFlow. launchBillingFlow records
 * the product in productDetailsMap and tags the flow with the user id and order number. The
 * outcome arrives later in purchasesUpdatedListener, which logs analytics, runs the callbacks
 * registered through addOnPaySuccessListener and polls the login refresh until the user record
 * changes. queryPurchasesAsync separately acknowledges subscriptions and consumes one-time
 * purchases.
 */
package com.ixravo.app.googlepay

import android.accounts.NetworkErrorException
import android.app.Activity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.AcknowledgePurchaseResponseListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.ConsumeResponseListener
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesResponseListener
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryProductDetailsResult
import com.android.billingclient.api.QueryPurchasesParams
import com.ixravo.analytics.AnalyticsSdkHelper
import com.google.gson.JsonParser
import com.renlalio.baselibrary.BaseConstant
import com.renlalio.baselibrary.bean.UserInfo
import com.renlalio.baselibrary.network.NetworkUtil
import com.renlalio.baselibrary.utils.iLog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.json.JSONException
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object GooglePlayHelper {
    /**
     * Set by launchBillingFlow from the product being bought, so it holds the currency of the most
     * recently launched product, or null if that product had no offer or pricing phase.
     */
    private var priceCurrencyCode: String? = null

    /**
     * Snapshot of the user taken before paying; the post-payment polling compares its close_time
     * with the refreshed user, and if it was never set the comparison is against null.
     */
    internal var oldUserInfo: UserInfo? = null
    fun setOldUserInfo(userInfo: UserInfo) {
        oldUserInfo = userInfo
    }

    internal val callList = ArrayList<() -> Unit>()
    /**
     * The callback is in callList only while the lifecycle is between onStart and onStop, so a
     * screen in the background is not called on payment success; remove works by equality, which
     * for this lambda means the same reference that was added.
     */
    fun addOnPaySuccessListener(lifecycle: Lifecycle, call: () -> Unit) {
        lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onStart(owner: LifecycleOwner) {
                super.onStart(owner)
                callList.add(call)
            }

            override fun onStop(owner: LifecycleOwner) {
                super.onStop(owner)
                //避免僵尸内存
                callList.remove(call)
            }
        })
    }

    /**
     * A result without a purchases list returns here, so it logs no analytics event, runs no
     * callbacks and starts no polling, whatever its response code.
     */
    private val purchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            if (purchases == null) return@PurchasesUpdatedListener

            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    //支付成功
                    for (purchase in purchases) {
                        // The event is built from the purchase plus productDetailsMap, which holds
                        // only products launched through launchBillingFlow in this process.
                        val event = AnalyticsSdkHelper.logEventPurchase(purchase, productDetailsMap)
                        // isOpenA selects between the a- and b-prefixed event names; a null user
                        // info falls through to the b variant, and the same choice is repeated for
                        // cancel and fail below.
                        if (UserInfo.userInfo?.isOpenA == true) {
                            AnalyticsSdkHelper.logEvent(
                                AnalyticsSdkHelper.a70012_pay_success,
                                event
                            )
                        } else {
                            AnalyticsSdkHelper.logEvent(
                                AnalyticsSdkHelper.b70012_pay_success,
                                event
                            )
                        }

                    }
                }

                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    //用户取消
                    if (UserInfo.userInfo?.isOpenA == true) {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70014_pay_cancel)
                    } else {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.b70014_pay_cancel)
                    }

                }

                else -> {
                    if (UserInfo.userInfo?.isOpenA == true) {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.a70013_pay_fail)
                    } else {
                        AnalyticsSdkHelper.logEvent(AnalyticsSdkHelper.b70013_pay_fail)
                    }

                }
            }

            //支付成功回调
            if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                // Runs every callback currently registered, which means only those whose lifecycle
                // is started at this moment.
                callList.forEach { it.invoke() }

                // Polls the login refresh up to 10 times with 500 ms waits, about 5 seconds in
                // all, and stops early once close_time differs from the snapshot and the user is
                // VIP; for example, if the change shows after the third refresh, the check after
                // the third wait cancels the loop at about 1.5 seconds.
                GlobalScope.launch(Dispatchers.Main) {
                    var i = 10
                    while (i > 0) {
                        iLog("执行刷新$i")
                        UserInfo.refreshLogin()
                        delay(500)
                        if (oldUserInfo?.close_time != UserInfo.userInfo?.close_time && UserInfo.isVip) {
                            cancel()
                            return@launch
                        }
                        i--
                    }
                }

            }
        }

    /**
     * Built once when the object is first touched, using the context from BaseConstant; every
     * purchase update from Play reaches purchasesUpdatedListener, pending purchases are allowed
     * for one-time products and prepaid plans, and the client reconnects to the service
     * automatically.
     */
    private val billingClient: BillingClient = run {
        val pendingPurchasesParams =
            PendingPurchasesParams.newBuilder()
                .enableOneTimeProducts()
                .enablePrepaidPlans()
                .build()
        // Set up the billing client
        BillingClient.newBuilder(BaseConstant.context)
            .setListener(purchasesUpdatedListener)
            .enablePendingPurchases(pendingPurchasesParams)
            .enableAutoServiceReconnection()
            .build()
    }

    /**
     * Suspends until setup finishes and resumes with true only for OK; any other code resumes with
     * false after logging the code and debug message.
     */
    suspend fun startConnection(): Boolean {
        return suspendCoroutine {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        iLog("连接Google play结算成功")
                        it.resume(true)
                    } else {
                        iLog(
                            "连接Google play结算失败，responseCode:${billingResult.responseCode},debugMessage:${billingResult.debugMessage}"
                        )
                        it.resume(false)
                    }

                }

                // A disconnect is only logged here; it does not resume the continuation, so the
                // caller's suspension ends only through onBillingSetupFinished.
                override fun onBillingServiceDisconnected() {
                    iLog("断开Google play结算连接")
                }
            })
        }

    }

    /**
     * Queries subscriptions first, then one-time products, and succeeds if either query succeeds.
     * Example: if SUBS fails with message "x" and INAPP returns two items, the result is success
     * with those two items; if both fail, the failure carries the INAPP message, because the
     * second assignment overwrites the first.
     */
    suspend fun queryProductDetails(ids: List<String>): Result<List<ProductDetails>> {
        var errorMessage = ""
        var isSuccess = false

        val subsResult = queryProductDetails(ids, BillingClient.ProductType.SUBS)
        subsResult.exceptionOrNull()?.let {
            iLog("订阅列表获取失败," + it.message)
            errorMessage = it.message ?: "获取失败"
        }
        if (subsResult.isSuccess) {
            val subsList = subsResult.getOrNull()
            isSuccess = true
            iLog("订阅列表获取成功,$subsList")
        }

        val inappResult = queryProductDetails(ids, BillingClient.ProductType.INAPP)
        inappResult.exceptionOrNull()?.let {
            iLog("内购列表获取失败," + it.message)
            errorMessage = it.message ?: "获取失败"
        }
        if (inappResult.isSuccess) {
            val inappList = inappResult.getOrNull()
            isSuccess = true
            iLog("内购列表获取成功,$inappList")
        }

        val subsProducts = subsResult.getOrNull()
        val inappProducts = inappResult.getOrNull() ?: listOf()
        // When both queries succeed, the one-time products are appended to the subscription list,
        // so subscriptions come first in the returned list.
        subsProducts?.addAll(inappProducts)
        return if (isSuccess) {
            // If only INAPP succeeded, subsProducts is null and the INAPP list is returned; if
            // only SUBS succeeded, inappProducts is empty and nothing is appended.
            Result.success(subsProducts ?: inappProducts)
        } else {
            Result.failure(NetworkErrorException(errorMessage))
        }
    }

    /**
     * Builds one Product entry of the given type for each id and sends them in a single request; a
     * non-OK response becomes a failure whose message holds the response code and debug message.
     */
    private suspend fun queryProductDetails(
        ids: List<String>,
        @BillingClient.ProductType productType: String
    ): Result<MutableList<ProductDetails>> {
        return suspendCoroutine {
            val productList = ArrayList<QueryProductDetailsParams.Product>()
            for (id in ids) {
                val product = QueryProductDetailsParams.Product.newBuilder()
                    .setProductId(id)
                    .setProductType(productType).build()
                productList.add(product)
            }

            val queryProductDetailsParams =
                QueryProductDetailsParams.newBuilder()
                    .setProductList(productList)
                    .build()
            billingClient.queryProductDetailsAsync(
                queryProductDetailsParams,
                object : ProductDetailsResponseListener {
                    override fun onProductDetailsResponse(
                        billingResult: BillingResult,
                        productDetailsResult: QueryProductDetailsResult
                    ) {
                        iLog("内购查询响应：code:${billingResult.responseCode},msg:${billingResult.debugMessage}")
                        iLog("内购商品列表：$productDetailsResult")
                        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                            val productDetailsList = productDetailsResult.productDetailsList
                            // asReversed gives a view in the reverse of the order Play returned,
                            // so the last product delivered comes first.
                            it.resume(Result.success(productDetailsList.asReversed()))
                        } else {
                            it.resume(Result.failure(NetworkErrorException("内购查询响应：code:${billingResult.responseCode},msg:${billingResult.debugMessage}")))
                        }
                    }
                })
        }
    }

    /**
     * Posts an empty parameter map and expects JSON with code, msg and a data array of objects
     * that each have a caseid; each caseid becomes a product id in array order, and a code other
     * than 200 becomes a JSONException carrying msg.
     */
    suspend fun getProductIdList(): Result<List<String>> {
        return suspendCoroutine {
            NetworkUtil.sendPostSecret("https://api.service.example/Tools/Location/vipList",
                mapOf(),
                { res ->
                    val jsonObject = JsonParser.parseString(res)
                    val code = jsonObject.asJsonObject.get("code").asInt
                    val msg = jsonObject.asJsonObject.get("msg").asString
                    if (code == 200) {

                        val productIds = ArrayList<String>()

                        val data = jsonObject.asJsonObject.get("data")

                        val asJsonArray = data.asJsonArray
                        for (jsonElement in asJsonArray) {
                            val caseid = jsonElement.asJsonObject.get("caseid").asString
                            productIds.add(caseid)
                        }

                        it.resume(Result.success(productIds))
                    } else {
                        it.resume(Result.failure(JSONException(msg)))
                    }
                },
                { error ->
                    it.resume(Result.failure(NetworkErrorException(error)))
                })
        }
    }

    /**
     * Same request and parsing as getProductIdList, but it sends the app's versionCode from
     * PackageManager as the version parameter.
     */
    suspend fun getProductIdList2(): Result<List<String>> {
        return suspendCoroutine {
            NetworkUtil.sendPostSecret("https://api.service.example/Tools/Location/vipList",
            mapOf(
                "version" to BaseConstant.context.packageManager.getPackageInfo(BaseConstant.context.packageName, 0).versionCode.toString()
            ),
                { res ->
                    val jsonObject = JsonParser.parseString(res)
                    val code = jsonObject.asJsonObject.get("code").asInt
                    val msg = jsonObject.asJsonObject.get("msg").asString
                    if (code == 200) {

                        val productIds = ArrayList<String>()

                        val data = jsonObject.asJsonObject.get("data")

                        val asJsonArray = data.asJsonArray
                        for (jsonElement in asJsonArray) {
                            val caseid = jsonElement.asJsonObject.get("caseid").asString
                            productIds.add(caseid)
                        }

                        it.resume(Result.success(productIds))
                    } else {
                        it.resume(Result.failure(JSONException(msg)))
                    }
                },
                { error ->
                    it.resume(Result.failure(NetworkErrorException(error)))
                })
        }
    }

    /**
     * Asks the server to create an order for the product and returns data.buy_order_number. The
     * channel is sent without one leading underscore, so "_gp" is sent as "gp"; user_id is the
     * string form of the nullable id.
     */
    suspend fun getPlaceOrder(productId: String): Result<String> {
        return suspendCoroutine {
            NetworkUtil.sendPostSecret("https://api.service.example/Tools/Location/PlaceOrder",
                mapOf(
                    "user_id" to (UserInfo.userInfo?.user_id.toString()),
                    "order_id" to productId,
                    "packageName" to BaseConstant.context.packageName,
                    "channel" to BaseConstant.CHANNEL.removePrefix("_"),
                    "platform" to "google"
                ),
                { res ->
                    val jsonObject = JsonParser.parseString(res)
                    val code = jsonObject.asJsonObject.get("code").asInt
                    val msg = jsonObject.asJsonObject.get("msg").asString
                    if (code == 200) {

                        val data = jsonObject.asJsonObject.get("data").asJsonObject

                        val orderNumber = data.get("buy_order_number").asString

                        it.resume(Result.success(orderNumber))
                    } else {
                        it.resume(Result.failure(JSONException(msg)))
                    }
                },
                { error ->
                    it.resume(Result.failure(NetworkErrorException(error)))
                })
        }
    }

    /**
     * Resumes as soon as Play accepts the launch, not when the user pays; the actual purchase
     * outcome comes later through purchasesUpdatedListener. A non-OK launch fails with a Throwable
     * whose message is the numeric response code.
     */
    suspend fun launchBillingFlow(
        activity: Activity,
        productDetails: ProductDetails,
        offerToken: String?,
        orderNumber: String
    ): Result<Unit> {
        return suspendCoroutine {
            // Stored under the product id so the purchase listener can find the details later for
            // the analytics event; launching the same product again replaces the earlier entry.
            productDetailsMap[productDetails.productId] = productDetails

            iLog("订单号:" + orderNumber)

            // Subscriptions take the currency of the first pricing phase of the first offer, and
            // one-time products take it from their one-time offer; any missing link in either
            // chain leaves it null.
            if (productDetails.productType == BillingClient.ProductType.SUBS) {
                priceCurrencyCode =
                    productDetails.subscriptionOfferDetails?.firstOrNull()?.pricingPhases?.pricingPhaseList?.firstOrNull()?.priceCurrencyCode
            } else {
                priceCurrencyCode =
                    productDetails.oneTimePurchaseOfferDetails?.priceCurrencyCode
            }

            val productDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productDetails)
                    .apply { offerToken?.let { setOfferToken(offerToken) } }
                    .build()

            val billingFlowParams =
                BillingFlowParams.newBuilder()
 .setObfuscatedAccountId(UserInfo.userInfo?.user_id.toString())
                    .setObfuscatedProfileId(orderNumber)
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .build()

            val response = billingClient.launchBillingFlow(activity, billingFlowParams)
            //拉起支付成功
            if (response.responseCode == BillingClient.BillingResponseCode.OK) {
                it.resume(Result.success(Unit))
            } else {
                it.resume(Result.failure(Throwable(response.responseCode.toString())))
            }
        }
    }

    /**
     * Filled only by launchBillingFlow and read by purchasesUpdatedListener; entries are never
     * removed in the code shown, so it grows by one key per distinct product launched.
     */
    private val productDetailsMap = HashMap<String, ProductDetails>()
    /**
     * Sends two independent queries whose callbacks may arrive in either order: owned
     * subscriptions are acknowledged and owned one-time products are consumed. Each loop runs over
     * every purchase returned, whatever the billingResult code or purchase state.
     */
    fun queryPurchasesAsync() {
        val subsParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()

        billingClient.queryPurchasesAsync(subsParams, object : PurchasesResponseListener {
            override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
                //订阅查询
                iLog("订阅消耗 SUBS" + purchases)

                for (purchase in purchases) {
                    acknowledgePurchase(purchase.purchaseToken)
                }
            }
        })

        val inappParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        billingClient.queryPurchasesAsync(inappParams, object : PurchasesResponseListener {
            override fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>) {
                //内购查询
                iLog("内购消耗 INAPP" + purchases)

                for (purchase in purchases) {
                    consumeAsync(purchase.purchaseToken)
                }
            }
        })
    }

    /**
     * Consuming is requested by purchase token, and the response is only logged; callers get no
     * result back.
     */
    fun consumeAsync(token: String) {
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(token)
            .build()
        val listener = object : ConsumeResponseListener {
            override fun onConsumeResponse(billingResult: BillingResult, outToken: String) {
                iLog(
                    "消耗：" + billingResult.responseCode + "," + billingResult.debugMessage
                )
            }
        }
        billingClient.consumeAsync(consumeParams, listener)
    }

    /**
     * Acknowledges by purchase token, and the result is only logged, so a failed acknowledgement
     * is visible only in the log.
     */
    fun acknowledgePurchase(token: String) {
        val acknowledgePurchaseParams =
            AcknowledgePurchaseParams.newBuilder()
                .setPurchaseToken(token)
                .build()
        val listener: AcknowledgePurchaseResponseListener =
            object : AcknowledgePurchaseResponseListener {
                override fun onAcknowledgePurchaseResponse(billingResult: BillingResult) {
                    iLog(
                        "确认订阅：" + billingResult.responseCode + "," + billingResult.debugMessage
                    )
                }
            }
        billingClient.acknowledgePurchase(acknowledgePurchaseParams, listener)
    }
}
