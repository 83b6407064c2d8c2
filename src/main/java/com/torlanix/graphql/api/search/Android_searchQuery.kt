/*
 * Describes the search operation. The filter and paging arguments go out as one flat map, and the
 * reply is read into Search, which carries the total count, the current page of product cards, the
 * price range and the tag groups.
 */
package com.torlanix.graphql.api.search

import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.type.PagingInput
import java.math.BigDecimal
import network.GraphQLQuery
import productcard.ProductCardItem

/**
 * The sale pages of shop shopId that a search finds: those whose text holds keyword (all of it
 * when precise, else each word), in category shopCategoryId (0: any), priced from minPrice to
 * maxPrice (null: no bound), sold with the ways to pay and ship given and carrying the tags given,
 * in order orderBy, one page of them; with their count, their price range and their tags.
 */
class Android_searchQuery(
    private val shopId: Int,
    private val keyword: String,
    private val isPreciseSearch: Boolean,
    private val shopCategoryId: Int,
    private val minPrice: Double?,
    private val maxPrice: Double?,
    private val payTypes: List<String>,
    private val shippingTypes: List<String>,
    private val tags: List<String>,
    private val orderBy: String?,
    private val paging: PagingInput,
) : GraphQLQuery<Android_searchQuery.Data> {

    override fun operationName() = "search"

    /**
     * PagingInput is split into two variables, startIndex and fetchCount's value; the nullable
     * prices and orderBy go out as null under their keys, and the three lists go as given, empty
     * ones included.
     */
    override fun variables() = mapOf(
        "shopId" to shopId, "keyword" to keyword, "isPreciseSearch" to isPreciseSearch, "shopCategoryId" to shopCategoryId,
        "minPrice" to minPrice, "maxPrice" to maxPrice, "payTypes" to payTypes, "shippingTypes" to shippingTypes,
        "tags" to tags, "orderBy" to orderBy, "startIndex" to paging.startIndex, "fetchCount" to paging.fetchCount.value,
    )

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("search") val search: Search? = null)

    /**
     * Every field is nullable with a null default, so a field the reply lacks reads as null.
     */
    data class Search(
        @SerializedName("totalSize") val totalSize: Int? = null,
        @SerializedName("salePageList") val salePageList: List<ProductCardItem>? = null,
        @SerializedName("priceRange") val priceRange: PriceRange? = null,
        @SerializedName("tagGroups") val tagGroups: TagGroups? = null,
        @SerializedName("copyrightNotice") val copyrightNotice: String? = null,
    )

    /**
     * BigDecimal keeps the bounds' decimal digits as the reply writes them, rather than rounding
     * them as a Double would.
     */
    data class PriceRange(@SerializedName("min") val min: BigDecimal? = null, @SerializedName("max") val max: BigDecimal? = null)

    /** The tags the results carry; hasMore says the server has more than these. */
    data class TagGroups(@SerializedName("hasMore") val hasMore: Boolean? = null, @SerializedName("tags") val tags: List<Tag>? = null)

    data class Tag(
        @SerializedName("key") val key: String? = null,
        @SerializedName("id") val id: String? = null,
        @SerializedName("name") val name: String? = null,
    )
}
