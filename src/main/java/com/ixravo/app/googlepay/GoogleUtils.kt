/*
 * Turns Google Play Billing product details into a localized price string. Subscriptions use their
 * first offer: each pricing phase's billing period, an ISO 8601 duration such as P1M, is split
 * into a count and a unit letter, and codeToDateUnit maps the letter to a localized word. One-time
 * products use the offer's own formatted price. Every template and unit word is read from
 * resources through BaseConstant.context, which must already be set. Missing data returns fixed
 * fallback text instead of throwing.
 */
package com.ixravo.app.googlepay

import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.ProductDetails
import com.ixravo.app.R
import com.renlalio.baselibrary.BaseConstant

/**
 * SUBS products format the first subscription offer, and any other type reads the one-time offer;
 * if either offer is missing, a fallback string is returned.
 */
fun ProductDetails.formattedPrice(): String {
    return when (this.productType) {
        BillingClient.ProductType.SUBS -> this.subscriptionOfferDetails?.firstOrNull()?.formattedPrice()
            ?: "The product was not found"
        else -> this.oneTimePurchaseOfferDetails?.formattedPrice ?: "inapp error"
    }
}

/**
 * Only one-phase and two-phase lists are formatted, such as a trial or discounted phase followed
 * by the regular price. Zero phases give the not-found text, and three or more give "error".
 */
fun ProductDetails.SubscriptionOfferDetails.formattedPrice(): String {
    //计费周期形如 P1M：去掉首字母后，末位为单位，其余为数量
    val pricingPhaseList = this.pricingPhases.pricingPhaseList
    return when (pricingPhaseList.size) {
        0 -> "The product was not found"
        2 -> {
            //两个阶段：首个阶段与最后阶段
            val firstPhase = pricingPhaseList.first()
            // Drops the leading 'P' and then the trailing unit letter, so "P1M" becomes "1M" and
            // then "1", and "P12W" gives "12" with unit 'W'. A period with a single unit is
            // expected.
            val formatCount = firstPhase.billingPeriod.takeLast(firstPhase.billingPeriod.length - 1).let { it.take(it.length - 1) }
            val formatDateUnit = firstPhase.billingPeriod.takeLast(firstPhase.billingPeriod.length - 1).last().codeToDateUnit()
            val lastPhase = pricingPhaseList.last()
            val lastCount = lastPhase.billingPeriod.takeLast(lastPhase.billingPeriod.length - 1).let { it.take(it.length - 1) }
            val lastDateUnit = lastPhase.billingPeriod.takeLast(lastPhase.billingPeriod.length - 1).last().codeToDateUnit()
            if (BaseConstant.isRcnZh()) {
                if (lastCount == "1") {
                    "每$lastDateUnit"
                } else {
                    "每$lastCount$lastDateUnit"
                }
                firstPhase.formattedPrice
                lastPhase.formattedPrice
            }
            // This string is the result for every locale. The template takes, in order, the first
            // phase's price, count and unit, then the last phase's price, count and unit.
            BaseConstant.context.getString(
                R.string.google_pay_time_text, firstPhase.formattedPrice, formatCount, formatDateUnit, lastPhase.formattedPrice, lastCount, lastDateUnit
            )
        }
        1 -> {
            //单一阶段
            val firstPhase = pricingPhaseList.first()
            val formatCount = firstPhase.billingPeriod.takeLast(firstPhase.billingPeriod.length - 1).let { it.take(it.length - 1) }
            val formatDateUnit = firstPhase.billingPeriod.takeLast(firstPhase.billingPeriod.length - 1).last().codeToDateUnit()
            // For example, a single phase of "$4.99" over "P1M" passes "$4.99", "1" and the
            // localized month word.
            BaseConstant.context.getString(R.string.google_pay_time_text2, firstPhase.formattedPrice, formatCount, formatDateUnit)
        }
        else -> "error"
    }
}

/**
 * Maps the unit letter of a billing period to its localized word; any other letter gets the
 * unknown-unit text.
 */
private fun Char.codeToDateUnit(): String = when (this) {
    'H' -> BaseConstant.context.getString(R.string.google_pay_time_hour)
    'D' -> BaseConstant.context.getString(R.string.google_pay_time_day)
    'W' -> BaseConstant.context.getString(R.string.google_pay_time_week)
    'M' -> BaseConstant.context.getString(R.string.google_pay_time_month)
    'Y' -> BaseConstant.context.getString(R.string.google_pay_time_year)
    else -> BaseConstant.context.getString(R.string.google_pay_time_unknown)
}
