package favorite

import com.google.gson.annotations.SerializedName
import com.torlanix.nineyiwebview.core.receiver.TrackingEvent
import eventmethod.TrackingMethod

/** A web page adds a product to the member's favourites: its sale page id. */
@TrackingEvent(eventName = "AddFavorite", method = TrackingMethod.TriggerApp)
data class FavoriteEventData(@SerializedName("id") val id: String?)
