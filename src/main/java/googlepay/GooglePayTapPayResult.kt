/*
 * Success payload for the web page: the TapPay prime and the card's details.
 */
package googlepay

import com.google.gson.annotations.SerializedName

data class GooglePayTapPayResult(
    @SerializedName("prime")
    val prime: String,
    @SerializedName("cardInfo")
    val cardInfo: CardInfo
)
