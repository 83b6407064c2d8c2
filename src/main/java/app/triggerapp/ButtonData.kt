/*
 * One popup button: its label and the JSON returned when tapped.
 */
package app.triggerapp

import com.google.gson.JsonObject
import com.google.gson.annotations.SerializedName

data class ButtonData(
    @SerializedName("text") val text: String?,
    @SerializedName("data") val data: JsonObject?
)
