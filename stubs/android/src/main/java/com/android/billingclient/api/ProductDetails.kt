// Stands in for the data classes of Google Play Billing (com.android.billingclient.api): the store
// app isn't here, so product details come from the stand-in's catalogue (catalogue.json beside this
// package in the resources) and purchases are the orders the BillingClient stand-in makes.
package com.android.billingclient.api

import org.json.JSONObject
import java.math.BigDecimal
import java.text.NumberFormat
import java.util.Currency

/** One catalogue entry: id, type (subs/inapp), name, description, price, currency, ISO period (subs). */
class ProductDetails internal constructor(json: JSONObject, appName: String) {
    val productId: String = json.getString("id")
    val productType: String = json.getString("type")
    val name: String = json.getString("name")
    val title = "$name ($appName)"
    val description: String = json.getString("description")

    private val price = BigDecimal(json.getString("price"))
    private val currencyCode: String = json.getString("currency")
    private val micros = price.movePointRight(6).toLong()
    private val formatted: String = NumberFormat.getCurrencyInstance()
        .apply { currency = Currency.getInstance(currencyCode) }.format(price)

    /**
     * Always one offer with one phase at the catalogue price; the real store can list several
     * offers and phases, such as a free trial.
     */
    val subscriptionOfferDetails: List<SubscriptionOfferDetails>? =
        if (productType == BillingClient.ProductType.SUBS) listOf(
            SubscriptionOfferDetails("offer-$productId", PricingPhases(listOf(
                PricingPhase(currencyCode, micros, formatted, json.getString("period"))
            )))
        ) else null

    val oneTimePurchaseOfferDetails: OneTimePurchaseOfferDetails? =
        if (productType == BillingClient.ProductType.INAPP) OneTimePurchaseOfferDetails(currencyCode, micros, formatted) else null

    override fun toString() = "ProductDetails{productId=$productId, type=$productType, price=$formatted}"

    class SubscriptionOfferDetails internal constructor(val offerToken: String, val pricingPhases: PricingPhases)

    class PricingPhases internal constructor(val pricingPhaseList: List<PricingPhase>)

    class PricingPhase internal constructor(
        val priceCurrencyCode: String,
        val priceAmountMicros: Long,
        val formattedPrice: String,
        val billingPeriod: String,
    )

    class OneTimePurchaseOfferDetails internal constructor(
        val priceCurrencyCode: String,
        val priceAmountMicros: Long,
        val formattedPrice: String,
    )
}

class QueryProductDetailsResult internal constructor(val productDetailsList: MutableList<ProductDetails>) {
    override fun toString() = "QueryProductDetailsResult{productDetailsList=$productDetailsList}"
}

/** A paid order, read from its JSON as the store hands it over. */
class Purchase internal constructor(val originalJson: String) {
    private val json = JSONObject(originalJson)
    val orderId: String? = json.optString("orderId").ifEmpty { null }
    /**
     * Always the one productId here; the real getProducts can name several products in one
     * purchase.
     */
    val products: List<String> = listOf(json.getString("productId"))
    val purchaseToken: String = json.getString("purchaseToken")

    override fun toString() = "Purchase. Json: $originalJson"
}
