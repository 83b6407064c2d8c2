/*
 * Gson-mapped sale list entry: sale page id, image URL and a ranking update time held as an Int,
 * all nullable.
 */
package app.activity.response

import com.google.gson.annotations.SerializedName

data class PromotionSaleListResponse(
    @SerializedName("salePageId")
    val salePageId: Int? = null,
    @SerializedName("salePageImageUrl")
    val salePageImageUrl: String? = null,
    @SerializedName("promotionHotSaleRankingUpdateDateTime")
    val promotionHotSaleRankingUpdateDateTime: Int? = null,
)
