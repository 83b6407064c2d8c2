/*
 * Describes the remote feature-flag and settings payload as one flat data class that Gson fills
 * from JSON. Each @SerializedName gives the literal JSON key, and Gson treats the slashes as part
 * of that key rather than as nesting, so the source object must be flat with path-like keys.
 * Properties without the annotation, such as isDefaultPreciseSearch or isStoreStockEnabled, are
 * matched by their Kotlin property names instead. The class holds values only; callers read the
 * flags, thresholds and lists after deserialization.
 */
package app.welcome.config

import com.google.gson.annotations.SerializedName

/**
 * Several key prefixes pair an enable switch with its settings and should be read together:
 * sessionManagement with its login checklist, appProxyLogger with domain and accepted events, each
 * FAB config with its keys, and the two monitor groups with a warning and a critical integer
 * threshold each. The API-response monitor also carries a list of excluded Android app versions.
 * The currency-rate key names its interval in seconds. The Omnichat app and SSO keys, the Zendesk
 * channel key, and the outfit module switch and name are nullable.
 */
data class RemoteConfig(
    @SerializedName("boardModule/isEnable")
    val isBoardModuleEnabled: Boolean,
    @SerializedName("inAppUpdate/isEnable")
    val isInAppUpdateEnabled: Boolean,
    @SerializedName("o2oFeature/brandIdentityType/isFixed")
    val isBrandIdentityFixed: Boolean,
    @SerializedName("reCaptcha/isEnable")
    val isRecaptchaEnabled: Boolean,
    @SerializedName("sessionManagement/isEnable")
    val isSessionManagementEnabled: Boolean,
    @SerializedName("sessionManagement/loginChecklist")
    val sessionManagementLoginCheckList: List<LoginChecklistItem>,
    @SerializedName("appProxyLogger/isEnable")
    val isAppProxyLoggerEnabled: Boolean,
    @SerializedName("appProxyLogger/domain")
    val appProxyLoggerDomain: String,
    @SerializedName("appProxyLogger/acceptEvents")
    val appProxyLoggerAcceptEvents: List<String>,
    @SerializedName("nonHttpsExternalBrowser/isEnable")
    val isNonHttpsExternalBrowserEnabled: Boolean,
    val isDefaultPreciseSearch: Boolean,
    val isSmartTagEnabled: Boolean,
    @SerializedName("search/orderByList")
    val searchOrderByList: List<String>,
    val isThirdPartyLoginWithCCTEnable: Boolean,
    val isStoreStockEnabled: Boolean,
    @SerializedName("cmsExtendedSettings/homePageMemberCardModuleEnabled")
    val isHomePageMemberCardModuleEnabled: Boolean,
    @SerializedName("cmsExtendedSettings/cmsHeaderALayoutType")
    val cmsHeaderALayoutType: String,
    @SerializedName("cmsExtendedSettings/pinnedFABAnimationEnabled")
    val isPinnedFABAnimationEnabled: Boolean,
    @SerializedName("cmsExtendedSettings/omnichatFABConfig/isEnable")
    val isOmnichatFABIsEnable: Boolean,
    @SerializedName("cmsExtendedSettings/omnichatFABConfig/appKey")
    val omnichatAppKey : String?,
    @SerializedName("cmsExtendedSettings/omnichatFABConfig/ssoKey")
    val omnichatSsoKey : String?,
    @SerializedName("cmsExtendedSettings/zendeskFABConfig/isEnable")
    val isZendeskFABIsEnable: Boolean,
    @SerializedName("cmsExtendedSettings/zendeskFABConfig/channelKey")
    val zendeskChannelKey : String?,
    @SerializedName("updateCurrencyRate/intervalSec")
    val updateCurrencyRateIntervalSec: Int,
    @SerializedName("updateCurrencyRate/shouldFrequentlyUpdate")
    val isUpdateCurrencyRateShouldFrequentlyUpdate: Boolean,
    @SerializedName("monitorLaunchTime/isEnable")
    val isMonitorLaunchTimeIsEnable: Boolean,
    @SerializedName("monitorLaunchTime/warningThreshold")
    val monitorLaunchTimeWarningThreshold: Int,
    @SerializedName("monitorLaunchTime/criticalThreshold")
    val monitorLaunchTimeCriticalThreshold: Int,
    @SerializedName("monitorApiResponseTime/enableWithExcludedAppVersions/isEnable")
    val isMonitorApiResponseTimeIsEnable: Boolean,
    @SerializedName("monitorApiResponseTime/enableWithExcludedAppVersions/androidExcludedAppVersions")
    val monitorApiResponseTimeExcludedAppVersions: List<String>,
    @SerializedName("monitorApiResponseTime/warningThreshold")
    val monitorApiResponseTimeWarningThreshold: Int,
    @SerializedName("monitorApiResponseTime/criticalThreshold")
    val monitorApiResponseTimeCriticalThreshold: Int,
    @SerializedName("outfitModuleConfig/isEnabled")
    val outfitModuleIsEnable: Boolean?,
    @SerializedName("outfitModuleConfig/module")
    val outfitModuleName: String?,
    @SerializedName("outfitModuleConfig/metaData")
    val outfitModuleMetaData: List<OutfitModuleMetaData>
)
