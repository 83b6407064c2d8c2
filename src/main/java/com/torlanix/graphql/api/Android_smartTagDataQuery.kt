/*
 * Builds one smartTagData query in two forms. One takes shop and sale page and asks for that
 * page's tags. The other takes shop, tag ids, sort and paging and asks for products. Both store
 * their variables in one map, which variables() returns unchanged, and both parse into Data. Every
 * response field is nullable.
 */
package com.torlanix.graphql.api

import com.google.gson.annotations.SerializedName
import network.GraphQLQuery
import productcard.ProductCardItem

/**
 * The smart tags of sale page salePageId of shop shopId: their names and the pages they link to;
 * or the tag category page of tags tagIds: the products carrying them, a page at a time.
 */
class Android_smartTagDataQuery private constructor(private val variables: Map<String, Any>) :
    GraphQLQuery<Android_smartTagDataQuery.Data> {

    /**
     * The sale page id is sent under the key "id", not "salePageId".
     */
    constructor(shopId: Int, salePageId: Int) : this(mapOf("shopId" to shopId, "id" to salePageId))

    /** Page page (from 0) of pageSize products carrying every tag of tagIds, in order sort; and the tags related to them. */
    constructor(shopId: Int, tagIds: List<String>, sort: String, page: Int, pageSize: Int) :
        this(mapOf("shopId" to shopId, "tagIds" to tagIds, "sort" to sort, "page" to page, "pageSize" to pageSize))

    override fun operationName() = "smartTagData"

    /**
     * The same map built by the constructor is returned on every call.
     */
    override fun variables() = variables

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("smartTag") val smartTag: SmartTag? = null)

    /**
     * tags and page sit side by side; each is null when the answer omits it.
     */
    data class SmartTag(@SerializedName("tags") val tags: List<Tag>? = null, @SerializedName("page") val page: Page? = null)

    data class Tag(
        @SerializedName("name") val name: String? = null,
        @SerializedName("url") val url: String? = null,
    )

    data class Page(@SerializedName("productInfo") val productInfo: ProductInfo? = null)

    /** A page of products: the next page's number (null after the last), the products' count and this page's products. */
    data class ProductInfo(
        @SerializedName("paging") val paging: Paging? = null,
        @SerializedName("totalSize") val totalSize: Int? = null,
        @SerializedName("salePageList") val salePageList: List<ProductCardItem>? = null,
    )

    /**
     * The next page number can be passed back as page in the second constructor to fetch the
     * following page; null means none.
     */
    data class Paging(@SerializedName("next") val next: Int? = null)
}
