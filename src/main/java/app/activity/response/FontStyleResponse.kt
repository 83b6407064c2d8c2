/*
 * Gson-mapped text and background color strings, each null when missing from the JSON.
 */
package app.activity.response

import com.google.gson.annotations.SerializedName

data class FontStyleResponse(
    @SerializedName("color")
    val color: String? = null,
    @SerializedName("backgroundColor")
    val backgroundColor: String? = null,
)
