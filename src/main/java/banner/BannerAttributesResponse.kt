package banner

import com.google.gson.annotations.SerializedName
import common.ActivityTitleResponse
import common.SpaceInfo

/**
 * bannerA 근간이 되는 래핑객체
 */
data class BannerAttributesResponse(
    @SerializedName("isFirstView") val isFirstView: Boolean? = null,
    @SerializedName("title") val title: ActivityTitleResponse? = null,
    @SerializedName("staticBannerA") val staticBanner: StaticBannerResponse? = null,
    @SerializedName("spaceInfo") val spaceInfo: SpaceInfo? = null
)
