/*
 * Sends favoriteList with the shop id and parses the favourites into nullable fields. Display tags
 * and promotion prices get a fragments view. It wraps the same values in the shared DisplayTag and
 * PromotionPriceData models, so code written for those fragments can read them.
 */
package com.torlanix.graphql.api

import com.google.gson.annotations.SerializedName
import com.torlanix.data.bffmodel.scalar.MetaFieldModel
import com.torlanix.data.model.promotionprice.PromotionPriceData
import datetime.DateTime
import network.GraphQLQuery
import com.torlanix.data.model.displaytag.DisplayTag as DisplayTagFragment

/** The signed-in member's favourite sale pages in shop shopId, each with what its product card shows. */
class FavoriteListQuery(private val shopId: Int) : GraphQLQuery<FavoriteListQuery.Data> {

    override fun operationName() = "favoriteList"

    override fun variables() = mapOf("shopId" to shopId)

    override fun dataClass() = Data::class.java

    /**
     * The list and its entries may be null, so callers skip null favourites.
     */
    data class Data(@SerializedName("favorite") val favorite: List<Favorite?>? = null)

    /**
     * Prices are Double here, while promotionPrices carry BigDecimal.
     */
    data class Favorite(
        val salePageId: Int? = null,
        val title: String? = null,
        val picUrl: String? = null,
        val suggestPrice: Double? = null,
        val price: Double? = null,
        val shopId: Int? = null,
        val priceDisplayType: String? = null,
        val pairsPrice: Double? = null,
        val pairsPoints: Int? = null,
        val displayTags: List<DisplayTag?>? = null,
        val promotionPrices: List<PromotionPrice?>? = null,
        val sellingStartDateTime: DateTime? = null,
        val listingStartDateTime: DateTime? = null,
        val isShowSellingStartDateTime: Boolean? = null,
        val enableIsComingSoon: Boolean? = null,
        val metafields: MetaFieldModel? = null,
    )

    /** A display tag: its fields are those of the displayTag fragment. */
    data class DisplayTag(val group: String? = null, val key: String? = null, val imageUrl: String? = null) {
        /**
         * This is a computed getter, so each access builds a new wrapper from the current fields.
         */
        val fragments: Fragments get() = Fragments(DisplayTagFragment(group, key, imageUrl))

        data class Fragments(val displayTag: DisplayTagFragment)
    }

    /** A promotion price: its fields are those of the promotionPrice fragment. */
    data class PromotionPrice(val promotionId: Int? = null, val price: java.math.BigDecimal? = null, val label: String? = null) {
        /**
         * Like DisplayTag's, this view is rebuilt on every access from promotionId, price and
         * label.
         */
        val fragments: Fragments get() = Fragments(PromotionPriceData(promotionId, price, label))

        data class Fragments(val promotionPrice: PromotionPriceData)
    }
}
