/*
 * Sends shopId and salePageId as variables and reads the answer into nested data classes named
 * through @SerializedName. Writing back runs from Data to SalePageExtra. SalePageExtra hands
 * fourteen lists to the list writers of this package and three nested objects to their own
 * marshallers. Each nested type then writes its scalars through the SalePageFields helpers and any
 * inner list through its own writer. Promotion and DisplayTag share their names with types in
 * other sale page queries but not their fields.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.salePage.SalePageFields.double
import com.torlanix.graphql.api.salePage.SalePageFields.int
import com.torlanix.graphql.api.salePage.SalePageFields.list
import com.torlanix.graphql.api.salePage.SalePageFields.long
import com.torlanix.graphql.api.salePage.SalePageFields.obj
import com.torlanix.graphql.api.salePage.SalePageFields.string
import network.GraphQLQuery

/**
 * What the product page shows beside sale page salePageId's main info: its promotions and their
 * prices, the coupons it takes, instalments, add-on products, categories, brands, the properties
 * that are not SKU keys, the regular-order setting and hot list. Each type writes itself back
 * through Apollo's response writer ([marshaller]), its lists through the list writers of this
 * package.
 */
class Android_salePage_extraQuery(private val shopId: Int, private val salePageId: Int) :
    GraphQLQuery<Android_salePage_extraQuery.Data> {

    override fun operationName() = "salePage_extra"

    /**
     * As in the main-info query, the sale page id goes out under the variable name id.
     */
    override fun variables() = mapOf("shopId" to shopId, "id" to salePageId)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("salePageExtra") val salePageExtra: SalePageExtra? = null) {
        /**
         * When salePageExtra is null, writeObject gets null in place of a marshaller, and nothing
         * under it is written.
         */
        fun marshaller() = ResponseFieldMarshaller { it.writeObject(obj("salePageExtra"), salePageExtra?.marshaller()) }
    }

    /**
     * Three category lists hold look-alike types: majorShopCategoryList holds CategoryHierarchy,
     * mirrorShopCategoryList holds CategoryHierarchy1, and relatedCategoryList holds
     * MirrorShopCategoryList. Each is a pair of categoryId and name.
     */
    data class SalePageExtra(
        @SerializedName("promotions") val promotions: List<Promotion?>? = null,
        @SerializedName("promotionInfoList") val promotionInfoList: List<PromotionInfoList?>? = null,
        @SerializedName("promotionPriceList") val promotionPriceList: List<PromotionPrice?>? = null,
        @SerializedName("promotionSkuPriceList") val promotionSkuPriceList: List<PromotionSkuPrice?>? = null,
        @SerializedName("eCoupons") val eCoupons: List<ECoupon?>? = null,
        @SerializedName("installmentList") val installmentList: List<InstallmentList?>? = null,
        @SerializedName("addOnsProducts") val addOnsProducts: List<AddOnsProduct?>? = null,
        @SerializedName("displayTags") val displayTags: List<DisplayTag?>? = null,
        @SerializedName("majorShopCategoryList") val majorShopCategoryList: List<CategoryHierarchy?>? = null,
        @SerializedName("mirrorShopCategoryList") val mirrorShopCategoryList: List<CategoryHierarchy1?>? = null,
        @SerializedName("relatedCategoryList") val relatedCategoryList: List<MirrorShopCategoryList?>? = null,
        @SerializedName("productBrandTags") val productBrandTags: List<ProductBrandTag?>? = null,
        @SerializedName("layoutTemplates") val layoutTemplates: List<LayoutTemplate?>? = null,
        @SerializedName("notKeyPropertyList") val notKeyPropertyList: List<NotKeyPropertyList?>? = null,
        @SerializedName("regularSalePageSetting") val regularSalePageSetting: RegularSalePageSetting? = null,
        @SerializedName("hotList") val hotList: HotList? = null,
        @SerializedName("tradesOrderListUri") val tradesOrderListUri: TradesOrderListUri? = null,
    ) {
        // Writes the fourteen lists first, in property order, each through the writer named beside
        // it, and then the three nested objects. A null object passes a null marshaller, and a
        // null list reaches writeList as null.
        fun marshaller() = ResponseFieldMarshaller {
            it.writeList(list("promotions"), promotions, MainInfoPromotionListWriter)
            it.writeList(list("promotionInfoList"), promotionInfoList, SalePageListingPromotionInfoListWriter)
            it.writeList(list("promotionPriceList"), promotionPriceList, PromotionPriceListWriter)
            it.writeList(list("promotionSkuPriceList"), promotionSkuPriceList, MainInfoPromotionSkuPriceListWriter)
            it.writeList(list("eCoupons"), eCoupons, MainInfoECouponListWriter)
            it.writeList(list("installmentList"), installmentList, MainInfoInstallmentListWriter)
            it.writeList(list("addOnsProducts"), addOnsProducts, AddOnsProductListWriter)
            it.writeList(list("displayTags"), displayTags, DisplayTagListWriter)
            it.writeList(list("majorShopCategoryList"), majorShopCategoryList, MajorShopCategoryListWriter)
            it.writeList(list("mirrorShopCategoryList"), mirrorShopCategoryList, MirrorShopCategoryListWriter)
            it.writeList(list("relatedCategoryList"), relatedCategoryList, SalePageRelatedCategoryListWriter)
            it.writeList(list("productBrandTags"), productBrandTags, SalePageRelatedProductBrandListWriter)
            it.writeList(list("layoutTemplates"), layoutTemplates, SalePageLayoutTemplateListWriter)
            it.writeList(list("notKeyPropertyList"), notKeyPropertyList, SubInfoListWriter)
            it.writeObject(obj("regularSalePageSetting"), regularSalePageSetting?.marshaller())
            it.writeObject(obj("hotList"), hotList?.marshaller())
            it.writeObject(obj("tradesOrderListUri"), tradesOrderListUri?.marshaller())
        }
    }

    /** A promotion the sale page is in, and the member tiers it is limited to (none: everyone). */
    data class Promotion(
        @SerializedName("promotionId") val promotionId: Int? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("typeDef") val typeDef: String? = null,
        @SerializedName("sortKey") val sortKey: Int? = null,
        @SerializedName("targetMemberTierList") val targetMemberTierList: List<PromotionTargetMemberTierList?>? = null,
    ) {
        /**
         * Writes the four scalars in property order, then targetMemberTierList through
         * PromotionMemberTierListWriter.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("promotionId"), promotionId)
            it.writeString(string("title"), title)
            it.writeString(string("typeDef"), typeDef)
            it.writeInt(int("sortKey"), sortKey)
            it.writeList(list("targetMemberTierList"), targetMemberTierList, PromotionMemberTierListWriter)
        }
    }

    /**
     * memberCollectionId is a String, not an Int like the other ids in this query, so it is
     * written with writeString.
     */
    data class PromotionTargetMemberTierList(
        @SerializedName("memberCollectionId") val memberCollectionId: String? = null,
        @SerializedName("name") val name: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("memberCollectionId"), memberCollectionId)
            it.writeString(string("name"), name)
        }
    }

    /**
     * Holds a promotionId and a label but no reference to a Promotion, only the same promotionId
     * value.
     */
    data class PromotionInfoList(
        @SerializedName("promotionId") val promotionId: Int? = null,
        @SerializedName("label") val label: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("promotionId"), promotionId)
            it.writeString(string("label"), label)
        }
    }

    /** A promotion's prices of the sale page's SKUs. */
    data class PromotionPrice(
        @SerializedName("promotionId") val promotionId: Int? = null,
        @SerializedName("skuPriceList") val skuPriceList: List<SkuPrice?>? = null,
    ) {
        /**
         * Writes promotionId, then the per-SKU prices through PromotionSkuPriceListWriter. The
         * top-level promotionSkuPriceList uses a different writer,
         * MainInfoPromotionSkuPriceListWriter.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("promotionId"), promotionId)
            it.writeList(list("skuPriceList"), skuPriceList, PromotionSkuPriceListWriter)
        }
    }

    /**
     * A SKU's price within one promotion. It has the same shape as PromotionSkuPrice but is a
     * separate type, so the two lists can't share items without converting them.
     */
    data class SkuPrice(
        @SerializedName("skuId") val skuId: Int? = null,
        @SerializedName("price") val price: Double? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("skuId"), skuId)
            it.writeDouble(double("price"), price)
        }
    }

    /** The lowest promotion price of a SKU. */
    data class PromotionSkuPrice(
        @SerializedName("skuId") val skuId: Int? = null,
        @SerializedName("price") val price: Double? = null,
    ) {
        /**
         * Writes skuId as an Int and price as a Double; either may be null.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("skuId"), skuId)
            it.writeDouble(double("price"), price)
        }
    }

    /** A coupon the sale page can be bought with. */
    data class ECoupon(
        @SerializedName("id") val id: Long? = null,
        @SerializedName("name") val name: String? = null,
        @SerializedName("discountPrice") val discountPrice: Double? = null,
        @SerializedName("typeDef") val typeDef: String? = null,
    ) {
        /**
         * id is the only Long in this query, so it goes through long("id") and writeLong. Passing
         * it to writeInt with an int field would not compile.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeLong(long("id"), id)
            it.writeString(string("name"), name)
            it.writeDouble(double("discountPrice"), discountPrice)
            it.writeString(string("typeDef"), typeDef)
        }
    }

    /** A bank's instalment plans, e.g. "3", "6". */
    data class InstallmentList(
        @SerializedName("bank") val bank: String? = null,
        @SerializedName("installments") val installments: List<String?>? = null,
    ) {
        /**
         * Here the installment strings may be null, unlike the items of
         * PayProfileTypeList.installments in the main-info query. For example, installments of
         * ["3", "6"] are written as that two-item list after bank.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("bank"), bank)
            it.writeList(list("installments"), installments, InstallmentStringListWriter)
        }
    }

    /**
     * An add-on product shown with the sale page: its own salePageId, title, Double price and
     * picture URL.
     */
    data class AddOnsProduct(
        @SerializedName("salePageId") val salePageId: Int? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("price") val price: Double? = null,
        @SerializedName("picUrl") val picUrl: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("salePageId"), salePageId)
            it.writeString(string("title"), title)
            it.writeDouble(double("price"), price)
            it.writeString(string("picUrl"), picUrl)
        }
    }

    /**
     * One display tag as a group and a single key string, kept flat, unlike the grouped key list
     * of the main-info query's DisplayTag.
     */
    data class DisplayTag(
        @SerializedName("group") val group: String? = null,
        @SerializedName("key") val key: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("group"), group)
            it.writeString(string("key"), key)
        }
    }

    /**
     * The item type of majorShopCategoryList: a category id and a name.
     */
    data class CategoryHierarchy(
        @SerializedName("categoryId") val categoryId: Int? = null,
        @SerializedName("name") val name: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("categoryId"), categoryId)
            it.writeString(string("name"), name)
        }
    }

    /**
     * The item type of mirrorShopCategoryList. It has the same fields as CategoryHierarchy but is
     * a type of its own.
     */
    data class CategoryHierarchy1(
        @SerializedName("categoryId") val categoryId: Int? = null,
        @SerializedName("name") val name: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("categoryId"), categoryId)
            it.writeString(string("name"), name)
        }
    }

    /**
     * Holds the items of relatedCategoryList, not of mirrorShopCategoryList, with the same fields
     * as the other two category types.
     */
    data class MirrorShopCategoryList(
        @SerializedName("categoryId") val categoryId: Int? = null,
        @SerializedName("name") val name: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("categoryId"), categoryId)
            it.writeString(string("name"), name)
        }
    }

    /**
     * A brand tag of the sale page, written as its brandId and name.
     */
    data class ProductBrandTag(
        @SerializedName("brandId") val brandId: Int? = null,
        @SerializedName("name") val name: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("brandId"), brandId)
            it.writeString(string("name"), name)
        }
    }

    /**
     * A layout template, kept as its type string and title.
     */
    data class LayoutTemplate(
        @SerializedName("type") val type: String? = null,
        @SerializedName("title") val title: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("type"), type)
            it.writeString(string("title"), title)
        }
    }

    /** A property that is no SKU key, e.g. "Material": ["Cotton"]. */
    data class NotKeyPropertyList(
        @SerializedName("title") val title: String? = null,
        @SerializedName("values") val values: List<String?>? = null,
    ) {
        /**
         * Writes title, then the values through NotKeyPropertyStringListWriter. A null values list
         * is passed on as null.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("title"), title)
            it.writeList(list("values"), values, NotKeyPropertyStringListWriter)
        }
    }

    /** The period days and the most times a regular order of the sale page can repeat. */
    data class RegularSalePageSetting(
        @SerializedName("periodDays") val periodDays: List<Int?>? = null,
        @SerializedName("maxTimes") val maxTimes: Int? = null,
    ) {
        /**
         * periodDays is a list of nullable Ints written through
         * RegularSalePageSettingIntListWriter, and maxTimes follows as a single Int. For example,
         * periodDays [7, 14] with maxTimes 6 is written as the list [7, 14] and then the Int 6.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeList(list("periodDays"), periodDays, RegularSalePageSettingIntListWriter)
            it.writeInt(int("maxTimes"), maxTimes)
        }
    }

    /**
     * Wraps the hot list's items under the key data. The items are Data1, not the query's own
     * Data.
     */
    data class HotList(@SerializedName("data") val data: List<Data1?>? = null) {
        fun marshaller() = ResponseFieldMarshaller { it.writeList(list("data"), data, HotListItemWriter) }
    }

    /**
     * One hot-list item: a sale page id and its title.
     */
    data class Data1(
        @SerializedName("salePageId") val salePageId: Int? = null,
        @SerializedName("title") val title: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("salePageId"), salePageId)
            it.writeString(string("title"), title)
        }
    }

    /**
     * The location of the trades order list, kept only as a path string.
     */
    data class TradesOrderListUri(@SerializedName("path") val path: String? = null) {
        fun marshaller() = ResponseFieldMarshaller { it.writeString(string("path"), path) }
    }
}
