/*
 * One materialList entry that Gson fills by the SerializedName keys: link, image, alt text and
 * start/end time strings.
 */
package banner

import com.google.gson.annotations.SerializedName
import common.MobileImageInfo

/**
 * Every property is a mutable var; itemIndex defaults to 0, so a missing key reads as index 0.
 */
data class MaterialListResponse(
    @SerializedName("itemIndex") var itemIndex : Int = 0,
    @SerializedName("linkUrl") var linkUrl : String? = null,
    @SerializedName("mobileImageInfo") var mobileImageInfo : MobileImageInfo? = null,
    @SerializedName("materialKey") var materialKey : String? = null,
    @SerializedName("imageUrlMobile") var imageUrlMobile : String? = null,
    @SerializedName("itemKey") var itemKey : String? = null,
    @SerializedName("altText") var altText : String? = null,
    @SerializedName("isPresetImage") var isPresetImage : Boolean? = null,
    @SerializedName("startTime") var startTime : String? = null,
    @SerializedName("endTime") var endTime : String? = null
)
