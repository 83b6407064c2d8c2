package category.salepagelist

/** Converts prices typed in the currency the user sees into the shop's currency, for the search's price filter. */
class PriceConverterKt {
    /** price (a number as typed) in the shop's currency; null when it is empty or no number. */
    fun convert(price: String): Double? = convertPrice(price)
}
