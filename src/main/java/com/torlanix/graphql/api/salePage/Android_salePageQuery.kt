/*
 * Builds the query's variables from shopId and salePageId and models the answer as a tree of
 * nullable data classes, which Gson names through @SerializedName. Writing back goes top down:
 * Data hands mainInfo to MainInfo. MainInfo writes its scalars, passes each list to a package list
 * writer and writes talmeRia through that object's own marshaller. The nested types write their
 * scalars through the SalePageFields helpers. Every field is optional, so a null at any level
 * reaches the writer as null and the descent stops there.
 */
package com.torlanix.graphql.api.salePage

import com.apollographql.apollo.api.internal.ResponseFieldMarshaller
import com.google.gson.annotations.SerializedName
import com.torlanix.graphql.api.salePage.SalePageFields.double
import com.torlanix.graphql.api.salePage.SalePageFields.int
import com.torlanix.graphql.api.salePage.SalePageFields.list
import com.torlanix.graphql.api.salePage.SalePageFields.obj
import com.torlanix.graphql.api.salePage.SalePageFields.string
import network.GraphQLQuery

/**
 * The main info of sale page salePageId of shop shopId: its images, tags, SKUs, gifts, and the
 * shipping and payment types it can be ordered with. Each type writes itself back through Apollo's
 * response writer ([marshaller]), its lists through the list writers of this package.
 */
class Android_salePageQuery(private val shopId: Int, private val salePageId: Int) :
    GraphQLQuery<Android_salePageQuery.Data> {

    override fun operationName() = "salePage"

    /**
     * The sale page id is sent under the variable name id, not salePageId.
     */
    override fun variables() = mapOf("shopId" to shopId, "id" to salePageId)

    override fun dataClass() = Data::class.java

    data class Data(@SerializedName("mainInfo") val mainInfo: MainInfo? = null) {
        /**
         * Passes null to writeObject instead of a marshaller when mainInfo is null, so no field
         * below it is written.
         */
        fun marshaller() = ResponseFieldMarshaller { it.writeObject(obj("mainInfo"), mainInfo?.marshaller()) }
    }

    /**
     * Every list here is nullable and so are its items, except the inner installments lists, so
     * readers check both the list and each element.
     */
    data class MainInfo(
        @SerializedName("salePageId") val salePageId: Int? = null,
        @SerializedName("title") val title: String? = null,
        @SerializedName("tags") val tags: List<String?>? = null,
        @SerializedName("displayTagList") val displayTagList: List<DisplayTag?>? = null,
        @SerializedName("imageList") val imageList: List<ImageList?>? = null,
        @SerializedName("majorList") val majorList: List<MajorList?>? = null,
        @SerializedName("payProfileTypeList") val payProfileTypeList: List<PayProfileTypeList?>? = null,
        @SerializedName("pointsPayPairsList") val pointsPayPairsList: List<PointsPayPairsList?>? = null,
        @SerializedName("salePageGiftList") val salePageGiftList: List<SalePageGiftList?>? = null,
        @SerializedName("shippingTypeList") val shippingTypeList: List<ShippingTypeList?>? = null,
        @SerializedName("skuPropertySetList") val skuPropertySetList: List<SkuPropertySetList?>? = null,
        @SerializedName("talmeRia") val talmeRia: TalmeRia? = null,
    ) {
        /**
         * Writes one field per property in declaration order. salePageId and title go first as
         * scalars, then the nine lists through the MainInfo list writers named beside them, and
         * talmeRia last as a nested object.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("salePageId"), salePageId)
            it.writeString(string("title"), title)
            it.writeList(list("tags"), tags, MainInfoStringListMarshaller)
            it.writeList(list("displayTagList"), displayTagList, MainInfoDisplayTagListMarshaller)
            it.writeList(list("imageList"), imageList, MainInfoImageListMarshaller)
            it.writeList(list("majorList"), majorList, MainInfoMajorListMarshaller)
            it.writeList(list("payProfileTypeList"), payProfileTypeList, MainInfoPayProfileTypeListMarshaller)
            it.writeList(list("pointsPayPairsList"), pointsPayPairsList, MainInfoPointsPayPairsListMarshaller)
            it.writeList(list("salePageGiftList"), salePageGiftList, MainInfoSalePageGiftListMarshaller)
            it.writeList(list("shippingTypeList"), shippingTypeList, MainInfoShippingTypeListMarshaller)
            it.writeList(list("skuPropertySetList"), skuPropertySetList, MainInfoSkuPropertySetListMarshaller)
            it.writeObject(obj("talmeRia"), talmeRia?.marshaller())
        }
    }

    /**
     * A display tag group with its keys. The type of the same name in the extra query holds one
     * key string instead of a list, so the two types can't stand in for each other.
     */
    data class DisplayTag(
        @SerializedName("group") val group: String? = null,
        @SerializedName("keys") val keys: List<Key?>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("group"), group)
            it.writeList(list("keys"), keys, DisplayTagKeyListMarshaller)
        }
    }

    /**
     * Wraps a single key string, so that each tag key is its own object inside keys.
     */
    data class Key(@SerializedName("key") val key: String? = null) {
        fun marshaller() = ResponseFieldMarshaller { it.writeString(string("key"), key) }
    }

    /**
     * One image of the sale page, written as its picUrl string only.
     */
    data class ImageList(@SerializedName("picUrl") val picUrl: String? = null) {
        fun marshaller() = ResponseFieldMarshaller { it.writeString(string("picUrl"), picUrl) }
    }

    /**
     * A major option of the sale page, with its title and SKU list. Each SkuList nests its own
     * propertyList, so writing goes from MajorList to SkuList to PropertyList.
     */
    data class MajorList(
        @SerializedName("title") val title: String? = null,
        @SerializedName("skuList") val skuList: List<SkuList?>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("title"), title)
            it.writeList(list("skuList"), skuList, MajorListSkuListMarshaller)
        }
    }

    data class SkuList(
        @SerializedName("title") val title: String? = null,
        @SerializedName("propertyList") val propertyList: List<PropertyList?>? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("title"), title)
            it.writeList(list("propertyList"), propertyList, SkuListPropertyListMarshaller)
        }
    }

    /**
     * A property's name and its propertyNameSet, both kept as plain strings.
     */
    data class PropertyList(
        @SerializedName("name") val name: String? = null,
        @SerializedName("propertyNameSet") val propertyNameSet: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("name"), name)
            it.writeString(string("propertyNameSet"), propertyNameSet)
        }
    }

    /** A way to pay (typeDef), its name, and the instalment counts it offers. */
    data class PayProfileTypeList(
        @SerializedName("typeDef") val typeDef: String? = null,
        @SerializedName("displayName") val displayName: String? = null,
        @SerializedName("installments") val installments: List<String>? = null,
    ) {
        /**
         * installments is a list of strings that can't be null. The other lists in this query
         * allow null items.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeString(string("typeDef"), typeDef)
            it.writeString(string("displayName"), displayName)
            it.writeList(list("installments"), installments, PayProfileTypeListStringListMarshaller)
        }
    }

    /**
     * Three numbers: pointsPayId and pairsPoints are Ints and pairsPrice is a Double, and each is
     * written with the writer call for its type.
     */
    data class PointsPayPairsList(
        @SerializedName("pointsPayId") val pointsPayId: Int? = null,
        @SerializedName("pairsPoints") val pairsPoints: Int? = null,
        @SerializedName("pairsPrice") val pairsPrice: Double? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("pointsPayId"), pointsPayId)
            it.writeInt(int("pairsPoints"), pairsPoints)
            it.writeDouble(double("pairsPrice"), pairsPrice)
        }
    }

    /**
     * A gift of the sale page, kept as its giftId and title.
     */
    data class SalePageGiftList(
        @SerializedName("giftId") val giftId: Int? = null,
        @SerializedName("title") val title: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("giftId"), giftId)
            it.writeString(string("title"), title)
        }
    }

    /** A way to ship: its id, profile type (e.g. Home, CVS), name and fee type. */
    data class ShippingTypeList(
        @SerializedName("id") val id: Int? = null,
        @SerializedName("shippingProfileTypeDef") val shippingProfileTypeDef: String? = null,
        @SerializedName("displayString") val displayString: String? = null,
        @SerializedName("feeTypeDef") val feeTypeDef: String? = null,
    ) {
        /**
         * Writes id as an Int, then the two type fields and the display string as strings, in
         * declaration order.
         */
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("id"), id)
            it.writeString(string("shippingProfileTypeDef"), shippingProfileTypeDef)
            it.writeString(string("displayString"), displayString)
            it.writeString(string("feeTypeDef"), feeTypeDef)
        }
    }

    /**
     * One SKU: its id, its propertyNameSet string, its price as a Double and its stockQty as an
     * Int. All four are nullable, so a missing price or stock reaches the writer as null.
     */
    data class SkuPropertySetList(
        @SerializedName("saleProductSKUId") val saleProductSKUId: Int? = null,
        @SerializedName("propertyNameSet") val propertyNameSet: String? = null,
        @SerializedName("price") val price: Double? = null,
        @SerializedName("stockQty") val stockQty: Int? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("saleProductSKUId"), saleProductSKUId)
            it.writeString(string("propertyNameSet"), propertyNameSet)
            it.writeDouble(double("price"), price)
            it.writeInt(int("stockQty"), stockQty)
        }
    }

    /**
     * Holds only the groupItems list and writes it through TalmeRiaGroupItemListMarshaller.
     */
    data class TalmeRia(@SerializedName("groupItems") val groupItems: List<GroupItem?>? = null) {
        fun marshaller() = ResponseFieldMarshaller { it.writeList(list("groupItems"), groupItems, TalmeRiaGroupItemListMarshaller) }
    }

    /**
     * A member of a TalmeRia group, kept as the sale page id and the title it refers to.
     */
    data class GroupItem(
        @SerializedName("salePageId") val salePageId: Int? = null,
        @SerializedName("title") val title: String? = null,
    ) {
        fun marshaller() = ResponseFieldMarshaller {
            it.writeInt(int("salePageId"), salePageId)
            it.writeString(string("title"), title)
        }
    }
}
