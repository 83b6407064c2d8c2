/*
 * Pairs the payment and shipping filter type lists; both lists are required.
 */
package app.search.result

data class PayAndShippingType(
    val payTypeList: List<TypeForSearch>,
    val shippingTypeList: List<TypeForSearch>
)
