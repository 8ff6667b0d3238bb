/*
 * Formats a count of cents with two decimals, e.g. 12345 gives "123.45".
 */
package com.ixravo.app

import java.math.BigDecimal
import java.math.RoundingMode

fun Long.centsToString() = BigDecimal(this)
    .divide(PaymentsUtil.CENTS).setScale(2, RoundingMode.HALF_EVEN).toString()

object PaymentsUtil {
    val CENTS: BigDecimal = BigDecimal(100)
}
