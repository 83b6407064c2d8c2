/*
 * Banner body that Gson fills; each banner wrapper maps it under its own key.
 */
package banner

import com.google.gson.annotations.SerializedName

/**
 * materialList is null, not empty, when absent.
 */
data class StaticBannerResponse(
    @SerializedName("materialId") val materialId: String? = null,
    @SerializedName("materialKey") val materialKey: String? = null,
    @SerializedName("materialList") val materialList: List<MaterialListResponse>? = null,
)
