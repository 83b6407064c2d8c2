package favorite

import com.google.gson.annotations.SerializedName

/** A sale page of shop shopId to add to or remove from the member's favourites. */
data class FavoriteRequest(
    @SerializedName("salePageId") val salePageId: Int,
    @SerializedName("shopId") val shopId: Int,
)

/** The shop's answer: its return code (API0001 done, API0002 sign in first), message and the member's favourite sale pages. */
data class FavoriteReply(
    @SerializedName("returnCode") val returnCode: String? = null,
    @SerializedName("message") val message: String? = null,
    @SerializedName("salePageIds") val salePageIds: List<Int>? = null,
)
