/*
 * Describes the searchFilters operation and the shape of its reply, and can write a read reply
 * back out as Apollo response fields. Writing starts at Data's marshaller and runs down:
 * SearchFilters writes its category list and its two type lists, and each category writes its id,
 * name and count through the shared write helper and then its children, down to ChildCategory4,
 * which has none. Each level is its own class, so the depth the reply can hold is fixed by the
 * types.
 */
package com.torlanix.graphql.api.search

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.salePage.SalePageFields.int
import com.torlanix.graphql.api.salePage.SalePageFields.list
import com.torlanix.graphql.api.salePage.SalePageFields.obj
import com.torlanix.graphql.api.salePage.SalePageFields.string
import network.GraphQLQuery

/**
 * What a search's results can be filtered by: the shop's category tree (five levels below the
 * top), each category with the count of results in it, and the ways to pay and ship. Each type
 * writes itself back through Apollo's response writer ([marshaller]), its lists through the list
 * writers of this package.
 */
class Android_searchFiltersQuery(private val shopId: Int, private val keyword: String, private val isPreciseSearch: Boolean) :
    GraphQLQuery<Android_searchFiltersQuery.Data> {

    override fun operationName() = "searchFilters"

    override fun variables() = mapOf("shopId" to shopId, "keyword" to keyword, "isPreciseSearch" to isPreciseSearch)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("searchFilters") val searchFilters: SearchFilters? = null) {
        /**
         * A null searchFilters hands the writer a null marshaller for the field instead of
         * skipping the field.
         */
        fun marshaller() = ResponseFieldMarshaller { it.writeObject(obj("searchFilters"), searchFilters?.marshaller()) }
    }

    data class SearchFilters(
        @SerializedName("categoryList") val categoryList: List<Category1>? = null,
        @SerializedName("payTypes") val payTypes: List<TypeDef>? = null,
        @SerializedName("shippingTypes") val shippingTypes: List<TypeDef>? = null,
    ) {
        /**
         * The three lists are written in declaration order; a null list is passed on to writeList
         * as null.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeList(list("categoryList"), categoryList, CategoryListWriter)
            // The ?. skips a null list; each TypeDef becomes one object item, written by its own
            // marshaller.
            it.writeList(list("payTypes"), payTypes) { types, writer -> types?.forEach { type -> writer.writeObject(type.marshaller()) } }
            it.writeList(list("shippingTypes"), shippingTypes) { types, writer -> types?.forEach { type -> writer.writeObject(type.marshaller()) } }
        }
    }

    /** A way to pay or ship: its code and its name. */
    data class TypeDef(@SerializedName("typeDef") val typeDef: String? = null, @SerializedName("typeDesc") val typeDesc: String? = null) {
        /**
         * Writes the code, then the name, as strings; a null value is passed through as null.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("typeDef"), typeDef)
            it.writeString(string("typeDesc"), typeDesc)
        }
    }

    /**
     * A top-level category of categoryList; its children are ChildCategory, the next level down.
     */
    data class Category1(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("count") val count: Int = 0,
        @SerializedName("childList") val childList: List<ChildCategory>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            write(it, categoryId, name, count)
            // The list writer takes its name from this class, not from the children's: Category1
            // uses Category1ListWriter for its ChildCategory items, while CategoryListWriter
            // writes the top list.
            it.writeList(list("childList"), childList, Category1ListWriter)
        }
    }

    data class ChildCategory(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("count") val count: Int = 0,
        @SerializedName("childList") val childList: List<ChildCategory1>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            write(it, categoryId, name, count)
            // As above, each level's childList goes through the writer named after the level that
            // holds it.
            it.writeList(list("childList"), childList, ChildCategoryListWriter)
        }
    }

    data class ChildCategory1(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("count") val count: Int = 0,
        @SerializedName("childList") val childList: List<ChildCategory2>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            write(it, categoryId, name, count)
            it.writeList(list("childList"), childList, ChildCategory1ListWriter)
        }
    }

    data class ChildCategory2(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("count") val count: Int = 0,
        @SerializedName("childList") val childList: List<ChildCategory3>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            write(it, categoryId, name, count)
            it.writeList(list("childList"), childList, ChildCategory2ListWriter)
        }
    }

    data class ChildCategory3(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("count") val count: Int = 0,
        @SerializedName("childList") val childList: List<ChildCategory4>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            write(it, categoryId, name, count)
            it.writeList(list("childList"), childList, ChildCategory3ListWriter)
        }
    }

    /**
     * The deepest level: with no childList field, children deeper than this in the reply are not
     * read.
     */
    data class ChildCategory4(
        @SerializedName("categoryId") val categoryId: Int = 0,
        @SerializedName("name") val name: String? = null,
        @SerializedName("count") val count: Int = 0,
    ) {
        fun marshaller() = ResponseFieldMarshaller { write(it, categoryId, name, count) }
    }

    private companion object {
        /**
         * Shared by all six category levels, so each writes categoryId, name and count under the
         * same names and in the same order, before any childList.
         */
        fun write(writer: com.apollographql.apollo.api.internal.ResponseWriter, categoryId: Int, name: String?, count: Int) {
            writer.writeInt(int("categoryId"), categoryId)
            writer.writeString(string("name"), name)
            writer.writeInt(int("count"), count)
        }
    }
}
