/*
 * Holds the sale page fields a product card reads, filled by Gson from the keys in each
 * SerializedName. The flags default to false and the rest to null or 0, so absent keys never
 * throw. The class is open, so other types can extend it with more fields.
 */
package com.torlanix.graphql.api.fragment

import com.google.gson.annotations.SerializedName
import datetime.DateTime
import java.math.BigDecimal

/** The sale page fields a product card shows, as the shop's sale page lists give them. */
open class SalePage {
    @SerializedName("salePageId") val salePageId: Int = 0
    @SerializedName("title") val title: String? = null
    /**
     * The Kotlin names differ from the keys: singlePicUrl fills picUrl and multiplePicUrls fills
     * picList.
     */
    @SerializedName("singlePicUrl") val picUrl: String? = null
    @SerializedName("multiplePicUrls") val picList: List<String>? = null
    @SerializedName("price") val price: BigDecimal? = null
    @SerializedName("suggestPrice") val suggestPrice: BigDecimal? = null
    /**
     * A missing flag reads as false, so a card shows the page as on sale and not coming soon
     * unless the answer says so.
     */
    @SerializedName("isSoldOut") val isSoldOut: Boolean = false
    @SerializedName("isComingSoon") val isComingSoon: Boolean = false
    @SerializedName("sellingStartDateTime") val sellingStartDateTime: DateTime? = null
    @SerializedName("soldOutActionType") val soldOutActionType: String? = null
    @SerializedName("isRestricted") val isRestricted: Boolean = false
    @SerializedName("isShowSellingStartDateTime") val isShowSellingStartDateTime: Boolean = false
    @SerializedName("enableIsComingSoon") val enableIsComingSoon: Boolean = false
}
