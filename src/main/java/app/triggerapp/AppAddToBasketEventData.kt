/*
 * Carries one added basket item. It is parsed by Gson through the serialized names and passed
 * between screens as a Parcelable. Every field is nullable, so a key missing from the JSON stays
 * null instead of failing the parse.
 */
package app.triggerapp

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import java.io.Serializable
import java.math.BigDecimal
import webevent.TrackingMethod

/**
 * The item that the sale page bundle's web page puts in the basket: AddToBasketReceiver finishes
 * the page with it in the result's "data" extra, and the promotion page adds it to its basket
 * with the items of its related groups.
 */
@TrackingEvent(eventName = "AddToBasket", method = TrackingMethod.TriggerApp)
data class AppAddToBasketEventData(
    @SerializedName("salePageId") val salePageId: Long?,
    @SerializedName("skuId") val skuId: Long?,
    @SerializedName("quantity") val quantity: Int?,
    @SerializedName("title") val title: String?,
    @SerializedName("skuName") val skuName: String?,
    @SerializedName("price") val price: BigDecimal?,
    @SerializedName("originalPrice") val originalPrice: BigDecimal?,
    @SerializedName("stockQuantity") val stockQuantity: Int?,
    @SerializedName("relatedItemGroups") val relatedItemGroups: List<RelatedItemGroup>?,
) : Parcelable {
    /** A group of items that go with the item, under its title. */
    data class RelatedItemGroup(
        @SerializedName("title") val title: String?,
        @SerializedName("items") val items: List<RelatedItem>?,
    ) : Serializable

    /** One related item: who gets it, its sale page and SKU, and its quantity for the whole item. */
    data class RelatedItem(
        @SerializedName("recipient") val recipient: String?,
        @SerializedName("itemId") val itemId: Long?,
        @SerializedName("qty") val qty: Int?,
        @SerializedName("salePageId") val salePageId: Long?,
        @SerializedName("skuId") val skuId: Long?,
    ) : Serializable

    /**
     * The parcel holds no file descriptors, so no content flags are reported.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Fields are written one by one through writeValue, which tags each value with its type
        // and writes null as its own marker. BigDecimal prices and the Serializable groups and
        // items go through Java serialization, and the groups are sent as an ArrayList.
        // createFromParcel must read the fields back in exactly this order, or values land in the
        // wrong fields and the casts fail.
        listOf(salePageId, skuId, quantity, title, skuName, price, originalPrice, stockQuantity, relatedItemGroups?.let(::ArrayList))
            .forEach(dest::writeValue)
    }

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<AppAddToBasketEventData> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(source: Parcel): AppAddToBasketEventData {
                // This class loader lets readValue find the app's classes, such as
                // RelatedItemGroup, when it reads the list back.
                val loader = AppAddToBasketEventData::class.java.classLoader
                return AppAddToBasketEventData(
                    source.readValue(loader) as Long?, source.readValue(loader) as Long?,
                    source.readValue(loader) as Int?, source.readValue(loader) as String?,
                    source.readValue(loader) as String?, source.readValue(loader) as BigDecimal?,
                    source.readValue(loader) as BigDecimal?, source.readValue(loader) as Int?,
                    source.readValue(loader) as List<RelatedItemGroup>?,
                )
            }

            // Gives the framework an array of this type with every slot starting null.
            override fun newArray(size: Int) = arrayOfNulls<AppAddToBasketEventData>(size)
        }
    }
}
