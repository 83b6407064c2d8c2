package c8

/** Links of the shop's web pages that the product page opens. */
object JsonSerializers {
    /** The shop's page of oversea shipping fees; isEC01Shipping asks for the EC01 carrier's fees. */
    fun buildUrl(host: String, shopId: Int, isEC01Shipping: Boolean): String =
        "https://$host/v2/Shipping/Oversea?shopId=$shopId&isEC01=$isEC01Shipping"
}
