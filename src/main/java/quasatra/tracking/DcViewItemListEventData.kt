/*
 * Models the JSON payload of a ViewItemList tracking event as header fields plus an items array of
 * nested Item records; Gson maps each SerializedName key, and the TrackingEvent annotation gives
 * the receiver its event name and method.
 */
package quasatra.tracking

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod
import java.math.BigDecimal

@TrackingEvent(
    eventName = "ViewItemList",
    method = TrackingMethod.Tracking,
)
internal data class DcViewItemListEventData(

    @SerializedName("viewType")
    internal val viewType: String? = null,

    @SerializedName("contentType")
    internal val contentType: String? = null,

    @SerializedName("viewId")
    internal val viewId: String? = null,

    @SerializedName("currency")
    internal val currency: String? = null,

    @SerializedName("contentSource")
    internal val contentSource: String? = null,

    @SerializedName("items")
    internal val items: List<Item>? = null,
) {

    /**
     * Price is parsed as BigDecimal, so a JSON value such as 19.90 keeps its decimal digits;
     * ViewItemListEventReceiver later turns it back into a string.
     */
    internal data class Item(
        @SerializedName("itemId")
        internal val itemId: String? = null,

        @SerializedName("itemName")
        internal val itemName: String? = null,

        @SerializedName("price")
        internal val price: BigDecimal? = null,

        @SerializedName("affiliation")
        internal val affiliation: String? = null,
    )
}
