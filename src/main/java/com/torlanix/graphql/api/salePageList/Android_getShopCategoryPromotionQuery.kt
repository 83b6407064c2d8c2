/*
 * Describes the getShopCategoryPromotion operation for shop shopId and category categoryId, and
 * the nesting its reply is read into: Data holds shopCategory, which holds the promotion list,
 * each item of which can give its fields as a Promotion fragment.
 */
package com.torlanix.graphql.api.salePageList

import com.google.gson.annotations.SerializedName
import network.GraphQLQuery

/** The running promotions of shop shopId that products of category categoryId (or of those below it) are in. */
class Android_getShopCategoryPromotionQuery(private val shopId: Int, private val categoryId: Int) :
    GraphQLQuery<Android_getShopCategoryPromotionQuery.Data> {

    override fun operationName() = "getShopCategoryPromotion"

    override fun variables() = mapOf("shopId" to shopId, "categoryId" to categoryId)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("shopCategory") val shopCategory: ShopCategory? = null)

    data class ShopCategory(@SerializedName("promotionList") val promotionList: List<PromotionList?>? = null)

    /** A promotion of the list: its fields are those of the promotion fragment. */
    data class PromotionList(
        @SerializedName("promotionId") val promotionId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("endDateTime") val endDateTime: Long? = null,
    ) {
        /**
         * Each read builds a new Promotion from the item's three fields, so the fragment is a copy
         * that equals any other with the same values.
         */
        val fragments: Fragments get() = Fragments(Promotion(promotionId, name, endDateTime))

        data class Fragments(val promotion: Promotion)
    }

    /** The promotion fragment: its id, name and end (epoch milliseconds). */
    data class Promotion(val promotionId: Int, val name: String?, val endDateTime: Long?)
}
