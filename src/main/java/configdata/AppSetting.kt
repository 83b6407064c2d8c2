package configdata

import com.google.gson.JsonObject

/**
 * The shop's app settings, read from the encrypted app_setting resource. A key missing from the
 * resource keeps the default given here.
 */
data class AppSetting(
    val shopId: Int = 0,
    val siteId: Int = 0,
    val shopName: String = "",
    val shopType: String = "",
    val appName: String = "",
    val appDisplayName: String = "",
    val appVersionName: String = "1.0.0",
    val countryCode: String = "",
    val currencyCode: String = "",
    val languageCode: String = "",
    val isAutoDetectLanguage: Boolean = false,
    val whitelistIds: List<String> = emptyList(),
    val maxQuantity: Int = 1,
    val shopInfoVersion: Int = 1,
    val couponCenterId: Int = 0,
    val cmsSettingId: Int = 0,
    val serviceKey: String = "",
    val defaultForceUpdate: Boolean = false,
    val defaultMessage: String = "",
    val shopSetting: JsonObject = JsonObject(),
    val memberSetting: MemberSetting = MemberSetting(),
    val promotionSetting: JsonObject = JsonObject(),
    val shippingSetting: ShippingSetting = ShippingSetting(),
    val thirdPartySdkConfig: ThirdPartySdkConfig = ThirdPartySdkConfig(),
    val paymentSettings: List<PaymentSetting> = emptyList(),
    /** Defaults of the remote config, under "raw" -> "globalSetting". */
    val remoteConfigDefault: JsonObject = JsonObject(),
    val extraSettings: Map<String, Any> = emptyMap(),
    /** The app's scope, build number and server environment, sent with its diagnostic log. */
    val appScope: String = "shop-app",
    val versionCode: Int = 1,
    val environmentName: String = "Production",
    val environment: String = "prod",
    /** Whether the rooted-device check runs, and whether this build skips it. */
    val isRootCheckEnabled: Boolean = true,
    val isRootCheckSkipped: Boolean = false,
)
