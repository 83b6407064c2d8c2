/*
 * Sends shopId and categoryId and reads a shop category tree into nested data classes, whose
 * categoryId defaults to 0 instead of null. Writing back starts at Data. The shopCategory writes
 * its id and name through the shared companion write, then hands each list to a writer of this
 * package. Every child type repeats that step further down the tree. The chain ends at
 * ChildCategory4, the fifth level below the shop category, which has no childList.
 */
package com.torlanix.graphql.api.salePageList

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.apollographql.apollo.api.internal.ResponseWriter
import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.salePage.SalePageFields.int
import com.torlanix.graphql.api.salePage.SalePageFields.list
import com.torlanix.graphql.api.salePage.SalePageFields.obj
import com.torlanix.graphql.api.salePage.SalePageFields.string
import network.GraphQLQuery

/**
 * Category categoryId of shop shopId as its sale-page list shows it: its name, its sub-categories
 * (four levels below it), the path of categories down to it (breadcrumbs), its sub-category tags
 * and the CMS modules set on it. Each type writes itself back through Apollo's response writer
 * ([marshaller]), its lists through the list writers of this package.
 */
class Android_getSalePageCategoryListWithCMSQuery(private val shopId: Int, private val categoryId: Int) :
    GraphQLQuery<Android_getSalePageCategoryListWithCMSQuery.Data> {

    override fun operationName() = "getSalePageCategoryListWithCMS"

    /**
     * Both ids go out under their own names, shopId and categoryId.
     */
    override fun variables() = mapOf("shopId" to shopId, "categoryId" to categoryId)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("shopCategory") val shopCategory: ShopCategory? = null) {
        /**
         * When shopCategory is null, writeObject gets null in place of a marshaller, so no
         * category is written.
         */
        fun marshaller() = ResponseFieldMarshaller { it.writeObject(obj("shopCategory"), shopCategory?.marshaller()) }
    }

    /**
     * categoryId is a non-null Int that defaults to 0, so write always gets a number. name and the
     * four lists stay nullable.
     */
    data class ShopCategory(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("childList") val childList: List<ChildCategory?>? = null,
        @SerializedName("breadcrumbList") val breadcrumbList: List<Breadcrumb?>? = null,
        @SerializedName("subCategoryTagList") val subCategoryTagList: List<SubCategoryTag?>? = null,
        @SerializedName("categoryModules") val categoryModules: List<CategoryModule?>? = null,
    ) {
        /**
         * Writes categoryId and name first through write, then the four lists in property order.
         */
        fun marshaller() = ResponseFieldMarshaller {
            write(it, categoryId, name)
            it.writeList(list("childList"), childList, TreeChildCategoryListWriter)
            it.writeList(list("breadcrumbList"), breadcrumbList, ShopCategoryBreadcrumbListWriter)
            it.writeList(list("subCategoryTagList"), subCategoryTagList, ShopCategorySubCategoryTagListWriter)
            it.writeList(list("categoryModules"), categoryModules, CategoryMetaDataListWriter)
        }
    }

    data class ChildCategory(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("childList") val childList: List<ChildCategory1?>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            write(it, categoryId, name)
            // The writer names run one level behind the item types. ShopCategory's childList uses
            // TreeChildCategoryListWriter. ChildCategory's list of ChildCategory1 goes through
            // ChildCategoryListWriter, ChildCategory1's list through ChildCategory1ListWriter, and
            // so on down the tree.
            it.writeList(list("childList"), childList, ChildCategoryListWriter)
        }
    }

    data class ChildCategory1(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("childList") val childList: List<ChildCategory2?>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            write(it, categoryId, name)
            it.writeList(list("childList"), childList, ChildCategory1ListWriter)
        }
    }

    data class ChildCategory2(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("childList") val childList: List<ChildCategory3?>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            write(it, categoryId, name)
            it.writeList(list("childList"), childList, ChildCategory2ListWriter)
        }
    }

    data class ChildCategory3(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("childList") val childList: List<ChildCategory4?>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            write(it, categoryId, name)
            it.writeList(list("childList"), childList, ChildCategory3ListWriter)
        }
    }

    /**
     * The leaf of the tree. It holds only an id and a name, so its marshaller has no list to pass
     * on.
     */
    data class ChildCategory4(@SerializedName("categoryId") val categoryId: Int = 0, @SerializedName("name") val name: String? = null) {
        fun marshaller() = ResponseFieldMarshaller { write(it, categoryId, name) }
    }

    /**
     * One step of the path down to the category, written like any other pair of id and name.
     */
    data class Breadcrumb(@SerializedName("categoryId") val categoryId: Int = 0, @SerializedName("name") val name: String? = null) {
        fun marshaller() = ResponseFieldMarshaller { write(it, categoryId, name) }
    }

    data class SubCategoryTag(@SerializedName("categoryId") val categoryId: Int = 0, @SerializedName("name") val name: String? = null) {
        fun marshaller() = ResponseFieldMarshaller { write(it, categoryId, name) }
    }

    /** A CMS module set on the category: its type and its data. */
    data class CategoryModule(@SerializedName("type") val type: String? = null, @SerializedName("data") val data: String? = null) {
        /**
         * data is kept as one string and written back unchanged through writeString.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("type"), type)
            it.writeString(string("data"), data)
        }
    }

    /**
     * Private to this query, so only its nested types call write. Each of them gets the same two
     * fields written in the same order.
     */
    private companion object {
        /**
         * Writes categoryId with writeInt, then name with writeString. name may be null, but
         * categoryId never is.
         */
        fun write(writer: ResponseWriter, categoryId: Int, name: String?) {
            writer.writeInt(int("categoryId"), categoryId)
            writer.writeString(string("name"), name)
        }
    }
}
