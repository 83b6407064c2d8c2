/*
 * Turns a price string into a Double by dividing it by the API client's rate when the client is
 * supported and the string is non-empty, otherwise by plain parsing that gives null when parsing
 * fails.
 */
@file:JvmName("PriceConverter")
package category.salepagelist

import java.math.BigDecimal
import java.math.RoundingMode
import x3.ApiClient
import z5.ApiClientUtils

fun convertPrice(price: String): Double? {
    val apiClient = ApiClient(ApiClient.getProviderAppContext())

    val finalPrice = if (!ApiClientUtils.isUnsupported(apiClient) && price.isNotEmpty()) {
        val rate = with(ApiClientUtils) { apiClient.rate }
        val priceDouble = price.toDouble()
        val pr = BigDecimal.valueOf(priceDouble)
        // The quotient keeps the scale of pr, so 100.0 divided by a rate of 3 gives 33.3.
        pr.divide(rate, RoundingMode.HALF_UP).toDouble()
    } else {
        price.toDoubleOrNull()
    }

    return finalPrice
}
