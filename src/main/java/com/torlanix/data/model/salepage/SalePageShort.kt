/*
 * Parcels a sale page as one JSON string: writeToParcel turns the whole object into JSON with a
 * new Gson, and CREATOR parses that string back with another. Every field therefore crosses the
 * parcel exactly as Gson writes and reads it, so a field Gson cannot handle breaks the round trip.
 */
package com.torlanix.data.model.salepage

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.Gson
import com.torlanix.data.model.displaytag.DisplayTagGroup
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.promotionprice.PromotionPriceData
import java.math.BigDecimal

/** A sale page in short, as the shop's lists send it; it goes into a screen's bundle as that JSON. */
data class SalePageShort(
    val SalePageId: Int,
    val Title: String? = null,
    val PicUrl: String = "",
    val PicList: List<String> = emptyList(),
    val SellingStartDateTime: TorlanixDate? = null,
    val SuggestPrice: BigDecimal? = null,
    val Price: BigDecimal? = null,
    val priceDisplayType: PriceDisplayType? = null,
    val pairsPrice: BigDecimal? = null,
    val pairsPoints: Int = 0,
    val SoldOutActionType: String? = null,
    val displayTags: List<DisplayTagGroup>? = null,
    val promotionPriceList: List<PromotionPriceData>? = null,
    val listingStartDateTime: TorlanixDate? = null,
    val metafields: Map<String, Any?>? = null,
    val IsSoldOut: Boolean = false,
    val isRestricted: Boolean = false,
    val isShowSellingStartDateTime: Boolean = false,
    val enableIsComingSoon: Boolean = false,
) : Parcelable {
    override fun describeContents(): Int = 0

    /**
     * Writes nothing else, so the parcel holds only this one string.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) = dest.writeString(Gson().toJson(this))

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<SalePageShort> {
            // Map values in metafields come back as Gson's generic types, with numbers as Double,
            // so they may differ from the values that were written.
            override fun createFromParcel(source: Parcel): SalePageShort = Gson().fromJson(source.readString(), SalePageShort::class.java)

            override fun newArray(size: Int): Array<SalePageShort?> = arrayOfNulls(size)
        }
    }
}

/** The shop's answer of sale pages in short (api/salepage/short). */
data class SalePageShortList(
    val ReturnCode: String? = null,
    val data: List<SalePageShort>? = null,
)
