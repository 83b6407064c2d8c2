/*
 * Lists back-button behaviours, each read by Gson from an identically spelled JSON string.
 */
package headerback

import com.google.gson.annotations.SerializedName

enum class HeaderBackAction {
    @SerializedName("JsiBack")
    JsiBack,

    @SerializedName("NativeBack")
    NativeBack,

    @SerializedName("Nothing")
    Nothing,
}
