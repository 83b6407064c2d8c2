/*
 * Popup reply: which button was tapped ("A" or "B") and that button's data.
 */
package app.triggerapp

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class AppShowPopupResponse(
    @SerializedName("buttonTapped") val buttonTapped: String,
    @SerializedName("data") val data: JsonObject?
)
