/*
 * Lists header back icons, each read by Gson from its matching JSON string.
 */
package headerback

import com.google.gson.annotations.SerializedName

enum class HeaderBackIcon {
    @SerializedName("Back")
    Back,

    @SerializedName("Close")
    Close,

    @SerializedName("Nothing")
    Nothing,
}
