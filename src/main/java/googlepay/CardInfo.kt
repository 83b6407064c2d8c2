package googlepay

import com.google.gson.annotations.SerializedName

/** The paying card as TapPay describes it, sent to the web checkout with the prime. */
data class CardInfo(
    @SerializedName("bincode") val bincode: String,
    @SerializedName("lastfour") val last4: String,
    @SerializedName("issuer") val brand: String,
    @SerializedName("tappayCardType") val tappayCardType: String,
    @SerializedName("funding") val funding: String,
    @SerializedName("status") val status: Int,
    @SerializedName("type") val type: Int,
    @SerializedName("countrySpecificData") val countrySpecificData: String,
    @SerializedName("threeDomainSecure") val threeDomainSecure: String,
    @SerializedName("acquiringBank") val acquiringBank: String,
)
