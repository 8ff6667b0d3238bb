// Stands in for Google Play Billing (com.android.billingclient.api): the store app isn't here. It
// connects at once, answers product queries from its catalogue (catalogue.json in the resources),
// and answers every purchase unpaid (USER_CANCELED, no purchases). Only a test's own call to
// BillingClient.payNextPurchase() makes the next purchase succeed: the stand-in then reports the
// paid order to the backend's purchase notice (BACKEND meta-data + /store/purchaseNotice), as the
// store's server would, before it hands the Purchase to the app with OK.
package com.android.billingclient.api

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.util.Log
import okhttp3.FormBody
import okhttp3.OkHttpClient
import okhttp3.Request
import org.json.JSONArray
import org.json.JSONObject
import java.util.UUID
import kotlin.random.Random

class BillingResult(val responseCode: Int, val debugMessage: String = "") {
    override fun toString() = "Response Code: $responseCode, Debug Message: $debugMessage"
}

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface ProductDetailsResponseListener {
    fun onProductDetailsResponse(billingResult: BillingResult, productDetailsResult: QueryProductDetailsResult)
}

fun interface PurchasesResponseListener {
    fun onQueryPurchasesResponse(billingResult: BillingResult, purchases: List<Purchase>)
}

fun interface ConsumeResponseListener {
    fun onConsumeResponse(billingResult: BillingResult, purchaseToken: String)
}

fun interface AcknowledgePurchaseResponseListener {
    fun onAcknowledgePurchaseResponse(billingResult: BillingResult)
}

class BillingClient private constructor(
    private val context: Context,
    private val listener: PurchasesUpdatedListener,
) {
    @Retention(AnnotationRetention.SOURCE)
    annotation class ProductType {
        companion object {
            const val SUBS = "subs"
            const val INAPP = "inapp"
        }
    }

    /**
     * Only four codes here; the real BillingResponseCode also has others, such as
     * SERVICE_UNAVAILABLE and ITEM_ALREADY_OWNED.
     */
    @Retention(AnnotationRetention.SOURCE)
    annotation class BillingResponseCode {
        companion object {
            const val OK = 0
            const val USER_CANCELED = 1
            const val ITEM_UNAVAILABLE = 4
            const val ITEM_NOT_OWNED = 8
        }
    }

    class Builder internal constructor(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null

        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun enablePendingPurchases(params: PendingPurchasesParams) = this
        /**
         * Does nothing here, and this client never disconnects anyway; in the real library this
         * call makes the client reconnect by itself.
         */
        fun enableAutoServiceReconnection() = this
        /**
         * Only the listener is required here, and enablePendingPurchases above ignores its params;
         * the real build also throws when pending purchases were not enabled.
         */
        fun build() = BillingClient(context.applicationContext, checkNotNull(listener) { "a PurchasesUpdatedListener is required" })
    }

    private val main = Handler(Looper.getMainLooper())

    private val catalogue: List<ProductDetails> by lazy {
        val appName = context.packageManager.getApplicationLabel(context.applicationInfo).toString()
        val text = BillingClient::class.java.getResourceAsStream("catalogue.json")!!.reader().use { it.readText() }
        JSONArray(text).let { array -> List(array.length()) { ProductDetails(array.getJSONObject(it), appName) } }
    }

    fun startConnection(listener: BillingClientStateListener) {
        // Setup always succeeds and onBillingServiceDisconnected is never called; the real client
        // binds to the Play Store service and can report a failed setup or a lost connection.
        main.post { listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK)) }
    }

    /** The catalogue entries of the asked ids and types, in the order asked. */
    fun queryProductDetailsAsync(params: QueryProductDetailsParams, listener: ProductDetailsResponseListener) {
        val found = params.productList.mapNotNullTo(ArrayList()) { asked ->
            catalogue.firstOrNull { it.productId == asked.productId && it.productType == asked.productType }
        }
        main.post { listener.onProductDetailsResponse(BillingResult(BillingResponseCode.OK), QueryProductDetailsResult(found)) }
    }

    /** Shows the (absent) purchase sheet: OK here, the outcome later through the PurchasesUpdatedListener. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        val details = params.productDetailsParamsList.firstOrNull()?.productDetails
            ?: return BillingResult(BillingResponseCode.ITEM_UNAVAILABLE, "no product")
        if (!payNext) {
            main.post { listener.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED, "unpaid"), null) }
            return BillingResult(BillingResponseCode.OK)
        }
        payNext = false
        val purchase = Purchase(JSONObject()
            .put("orderId", "GPA.%04d-%04d-%04d-%05d".format(Random.nextInt(10000), Random.nextInt(10000), Random.nextInt(10000), Random.nextInt(100000)))
            .put("packageName", context.packageName)
            .put("productId", details.productId)
            .put("purchaseTime", System.currentTimeMillis())
            .put("purchaseState", 0)
            .put("purchaseToken", UUID.randomUUID().toString())
            .put("obfuscatedAccountId", params.obfuscatedAccountId)
            .put("obfuscatedProfileId", params.obfuscatedProfileId)
            .put("quantity", 1)
            .put("acknowledged", false)
            .toString())
        Thread {
            notifyBackend(purchase, params)
            main.post {
                owned.add(details.productType to purchase)
                listener.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
            }
        }.start()
        return BillingResult(BillingResponseCode.OK)
    }

    /** POSTs the paid order to BACKEND/store/purchaseNotice; a failure is only logged, the store has been paid. */
    private fun notifyBackend(purchase: Purchase, params: BillingFlowParams) {
        try {
            val backend = context.packageManager
                .getApplicationInfo(context.packageName, PackageManager.GET_META_DATA).metaData.getString("BACKEND")
            val form = FormBody.Builder()
                .add("packageName", context.packageName)
                .add("productId", purchase.products.first())
                .add("orderId", purchase.orderId.orEmpty())
                .add("purchaseToken", purchase.purchaseToken)
                .add("obfuscatedAccountId", params.obfuscatedAccountId.orEmpty())
                .add("obfuscatedProfileId", params.obfuscatedProfileId.orEmpty())
                .build()
            OkHttpClient().newCall(Request.Builder().url("$backend/store/purchaseNotice").post(form).build())
                .execute().use { Log.i(TAG, "purchase notice ${purchase.orderId}: ${it.code} ${it.body?.string()}") }
        } catch (e: Exception) {
            Log.e(TAG, "purchase notice ${purchase.orderId} failed", e)
        }
    }

    /** The purchases of that type paid in this process and not consumed. */
    fun queryPurchasesAsync(params: QueryPurchasesParams, listener: PurchasesResponseListener) {
        val purchases = owned.filter { it.first == params.productType }.map { it.second }
        main.post { listener.onQueryPurchasesResponse(BillingResult(BillingResponseCode.OK), purchases) }
    }

    fun consumeAsync(params: ConsumeParams, listener: ConsumeResponseListener) {
        val removed = owned.removeAll { it.second.purchaseToken == params.purchaseToken }
        main.post { listener.onConsumeResponse(resultOfOwned(removed), params.purchaseToken) }
    }

    /**
     * Only checks that the token is owned and leaves the stored purchase unchanged; the real store
     * marks the purchase acknowledged.
     */
    fun acknowledgePurchase(params: AcknowledgePurchaseParams, listener: AcknowledgePurchaseResponseListener) {
        val known = owned.any { it.second.purchaseToken == params.purchaseToken }
        main.post { listener.onAcknowledgePurchaseResponse(resultOfOwned(known)) }
    }

    private fun resultOfOwned(owned: Boolean) =
        if (owned) BillingResult(BillingResponseCode.OK) else BillingResult(BillingResponseCode.ITEM_NOT_OWNED, "not owned")

    companion object {
        private const val TAG = "BillingStandIn"

        @Volatile
        private var payNext = false
        private val owned = mutableListOf<Pair<String, Purchase>>()

        @JvmStatic
        fun newBuilder(context: Context) = Builder(context)

        /** Test hook: the next launchBillingFlow is paid instead of answered USER_CANCELED. */
        @JvmStatic
        fun payNextPurchase() {
            payNext = true
        }
    }
}

class PendingPurchasesParams private constructor() {
    class Builder internal constructor() {
        fun enableOneTimeProducts() = this
        fun enablePrepaidPlans() = this
        fun build() = PendingPurchasesParams()
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryProductDetailsParams private constructor(val productList: List<Product>) {
    class Product private constructor(val productId: String, val productType: String) {
        class Builder internal constructor() {
            private var productId: String? = null
            private var productType: String? = null

            fun setProductId(productId: String) = apply { this.productId = productId }
            fun setProductType(productType: String) = apply { this.productType = productType }
            fun build() = Product(checkNotNull(productId), checkNotNull(productType))
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var productList: List<Product> = emptyList()

        fun setProductList(productList: List<Product>) = apply { this.productList = productList.toList() }
        fun build() = QueryProductDetailsParams(productList)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class BillingFlowParams private constructor(
    val obfuscatedAccountId: String?,
    val obfuscatedProfileId: String?,
    val productDetailsParamsList: List<ProductDetailsParams>,
) {
    class ProductDetailsParams private constructor(val productDetails: ProductDetails, val offerToken: String?) {
        class Builder internal constructor() {
            private var productDetails: ProductDetails? = null
            private var offerToken: String? = null

            fun setProductDetails(productDetails: ProductDetails) = apply { this.productDetails = productDetails }
            fun setOfferToken(offerToken: String) = apply { this.offerToken = offerToken }
            /**
             * A null offer token is accepted for any product type here; the real builder throws
             * when a subscription has none.
             */
            fun build() = ProductDetailsParams(checkNotNull(productDetails), offerToken)
        }

        companion object {
            @JvmStatic
            fun newBuilder() = Builder()
        }
    }

    class Builder internal constructor() {
        private var accountId: String? = null
        private var profileId: String? = null
        private var list: List<ProductDetailsParams> = emptyList()

        fun setObfuscatedAccountId(id: String) = apply { accountId = id }
        fun setObfuscatedProfileId(id: String?) = apply { profileId = id }
        fun setProductDetailsParamsList(list: List<ProductDetailsParams>) = apply { this.list = list.toList() }
        /**
         * An empty product list builds here, and launchBillingFlow then answers ITEM_UNAVAILABLE;
         * the real builder throws when no product details are given.
         */
        fun build() = BillingFlowParams(accountId, profileId, list)
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams private constructor(val productType: String) {
    class Builder internal constructor() {
        private var productType: String? = null

        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(checkNotNull(productType))
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class ConsumeParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token: String? = null

        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = ConsumeParams(checkNotNull(token))
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}

class AcknowledgePurchaseParams private constructor(val purchaseToken: String) {
    class Builder internal constructor() {
        private var token: String? = null

        fun setPurchaseToken(token: String) = apply { this.token = token }
        fun build() = AcknowledgePurchaseParams(checkNotNull(token))
    }

    companion object {
        @JvmStatic
        fun newBuilder() = Builder()
    }
}
