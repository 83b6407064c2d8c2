/*
 * Holds one flat JSON configuration object as an immutable value, with Gson's SerializedName
 * binding each property to exactly one top-level key. Keys such as "currency/symbol" contain
 * slashes, but Gson reads each one as a literal key name, so the JSON must be flat rather than
 * nested under "currency". For example, the entry "gaSampleRate/sampleRate": 0.25 fills
 * gaSampleRatesampleRate with 0.25. Nested structure appears only where a property is a list or a
 * separate type, such as the PaymentInfo and ServerEnv lists or productScanType. Every property is
 * a val set once during parsing, so callers share a read-only snapshot and derive altered settings
 * through the data class copy, whose equality compares all properties.
 */
package app.globalization

import com.google.gson.annotations.SerializedName

/**
 * Because the class has no no-argument constructor, Gson's default path allocates the object
 * without running this constructor, so Kotlin's null checks never run. A key missing from the JSON
 * leaves a non-null String or List property null, a Boolean false, an Int 0 and a Double 0.0. For
 * example, JSON lacking "customSorting/itemCount" yields itemCount == 0 rather than an error. The
 * backslash in "\$config-version" only stops Kotlin string templating, so the JSON key itself
 * begins with a dollar sign. Elements of thirdPartySDKInfo, typed Any, arrive in Gson's generic
 * forms, where objects become maps and numbers become Double.
 */
data class GlobalizationSettingData(

    @SerializedName("android/packageName")
    val androidPackageName: String,

    @SerializedName("android/refScheme")
    val androidRefScheme: String,

    @SerializedName("android/customRefSchemeList")
    val androidCustomRefSchemeList: List<String>,

    @SerializedName("appgen/apiDomain")
    val appgenApiDomain: String,

    @SerializedName("appgen/isAwsEnable")
    val appgenIsAwsEnable: Boolean,

    @SerializedName("authLoginFeature/authSrc")
    val authLoginAuthSrc: String?,

    @SerializedName("authLoginFeature/isEnable")
    val authLoginIsEnable: Boolean,

    @SerializedName("authLoginFeature/schemeHost")
    val authLoginSchemeHost: String?,

    @SerializedName("authLoginFeature/src")
    val authLoginSrc: String?,

    @SerializedName("\$build-tool-version")
    val buildToolVersion: String,

    @SerializedName("\$config-version")
    val configVersion: String,

    @SerializedName("copyright")
    val copyright: String,

    @SerializedName("countryCode")
    val countryCode: String,

    @SerializedName("currency/decimalFormat")
    val currencyDecimalFormat: String,

    @SerializedName("currency/fullFormat")
    val currencyFullFormat: String,

    @SerializedName("currency/symbol")
    val currencySymbol: String,

    @SerializedName("currency/symbolFull")
    val currencySymbolFull: String,

    @SerializedName("customizeConfigs/links/pxpayCreditCardAndroid")
    val pxpayCreditCartLink: String?,

    @SerializedName("customizeConfigs/links/pxpayMemberCardAndroid")
    val pxpayMemberCardLink: String?,

    @SerializedName("gaSampleRate/isEnable")
    val gaSampleRateisEnable: Boolean,

    @SerializedName("gaSampleRate/sampleRate")
    val gaSampleRatesampleRate: Double,

    @SerializedName("hasSidebarServiceDescription/isEnable")
    val hasSidebarServiceDescriptionisEnable: Boolean,

    @SerializedName("hasTrackingService/isEnable")
    val hasTrackingServiceisEnable: Boolean,

    @SerializedName("hasShopCustomerServiceTab/isEnable")
    val hasShopCustomerServiceTabIsEnable: Boolean,

    @SerializedName("sidebarShopInfoWording/version")
    val sidebarShopInfoWordingVersion: Int,

    @SerializedName("brivaNorCustomerServiceWording/version")
    val brivaNorCustomerServiceMessageWordingVersion: Int,

    @SerializedName("ios/bundleId")
    val iosBundleId: String,

    @SerializedName("ios/extensionSuffix")
    val iosExtensionSuffix: String,

    @SerializedName("isHideCurrencyDescription/isEnable")
    val isHideCurrencyDescriptionisEnable: Boolean,

    @SerializedName("isNeedLoginToUseApp/isEnable")
    val isNeedLoginToUseAppisEnable: Boolean,

    @SerializedName("isNewMemberAddress/isEnable")
    val isNewMemberAddressisEnable: Boolean,

    @SerializedName("isNewPaymentType/isEnable")
    val isNewPaymentTypeisEnable: Boolean,

    @SerializedName("isHideShopPrivacyInfo/isEnable")
    val isHideShopPrivacyInfo: Boolean,

    @SerializedName("retailStoreFeature/isEnable")
    val isRetailStoreFeatureEnable: Boolean,

    @SerializedName("languageLockType")
    val languageLockType: String,

    @SerializedName("market")
    val market: String,

    @SerializedName("o2oBrandIdentityType/type")
    val o2oBrandIdentityTypetype: String,

    @SerializedName("o2oFeature/brandIdentityType/type")
    val o2oFeaturebrandIdentityTypetype: String,

    @SerializedName("o2oFeature/o2oCoupon/isEnable")
    val o2oFeatureo2oCouponisEnable: Boolean,

    @SerializedName("o2oFeature/webViewType/type")
    val o2oFeaturewebViewTypetype: String,

    @SerializedName("o2oFeature/mobileBarcodeCarrier/isEnable")
    val o2oFeatureMobileBarcodeCarrierIsEnable: Boolean,

    @SerializedName("thirdPartyAppInfo")
    val thirdPartyAppInfo: List<PaymentInfo>,

    @SerializedName("brivaNorFeatureOrderList")
    val brivaNorFeatureOrderList: List<String>,

    @SerializedName("isPreciseSearch")
    val isPreciseSearch: Boolean,

    @SerializedName("serverEnv")
    val serverEnv: List<ServerEnv>,

    @SerializedName("fdlRedirectType")
    val fdlRedirectType: String,

    @SerializedName("androidSecurity/enableRootBlock")
    val enableRootBlock: Boolean,

    @SerializedName("androidSecurity/enableCertificatePinning")
    val enableCertificatePinning: Boolean,

    @SerializedName("customHeader/type")
    val customHeader: String,

    @SerializedName("customHeader/isEnable")
    val isCustomHeaderEnable: Boolean,

    @SerializedName("customFont/isEnable")
    val isCustomFontEnable: Boolean,

    @SerializedName("isBirthdayWithYearMonthOnly/isEnable")
    val isBirthdayWithYearMonthOnly: Boolean,

    @SerializedName("androidThirdPartySDK")
    val thirdPartySDKInfo: List<Any>,

    @SerializedName("wallet/isEnable")
    val isWalletEnable: Boolean,

    @SerializedName("wallet/shouldWelcome")
    val shouldWelcome: Boolean,

    @SerializedName("wallet/publishableKey")
    val walletPublishableKey: String,

    @SerializedName("notification/markAllRead/isEnable")
    val isNotifyMarkAllReadEnable: Boolean,

    @SerializedName("cmsExtendedSettings/homePageMemberCardModuleEnabled")
    val homePageMemberCardModuleEnabled: Boolean,

    @SerializedName("cmsExtendedSettings/cmsHeaderALayoutType")
    val cmsHeaderALayoutType: String,

    @SerializedName("cmsExtendedSettings/pinnedFABAnimationEnabled")
    val pinnedFABAnimationEnabled: Boolean,

    @SerializedName("stampPoint/isEnable")
    val isStampPointEnable: Boolean,

    @SerializedName("memberRight/isDefaultChecked")
    val isMemberRightDefaultChecked: Boolean,

    @SerializedName("isSalePageHideIdSection/isEnable")
    val isSalePageHideIdSection: Boolean,

    @SerializedName("productScanType")
    val productScanType: ProductScanType,

    @SerializedName("customWording/showAnnualAccumulatedSpending")
    val showAnnualAccumulatedSpending: Boolean,

    @SerializedName("customWording/showCustomizeChangePasswordAlert")
    val isCustomizeChangePasswordAlert: Boolean,

    @SerializedName("customizeButtonAppearance/isEnable")
    val customButtonEnable: Boolean,

    @SerializedName("customizeButtonAppearance/cornerRadius")
    val customButtonCornerRadius: Int,

    @SerializedName("salePageCustomizeAppearance/imagePagerIndicator/isEnable")
    val customImagePagerIndicatorEnable: Boolean,

    @SerializedName("salePageCustomizeAppearance/imagePagerIndicator/textColor")
    val customImagePagerIndicatorTextColor: String?,

    @SerializedName("salePageCustomizeAppearance/shouldHidePromotionTag")
    val shouldHidePromotionTag: Boolean,

    @SerializedName("salePageCustomizeAppearance/zoomButton/isEnable")
    val customZoomButtonEnable: Boolean,

    @SerializedName("salePageCustomizeAppearance/zoomButton/cornerRadius")
    val zoomButtonCornerRadius: Int,

    @SerializedName("salePageCustomizeAppearance/zoomButton/foregroundColor")
    val zoomButtonForegroundColor: String?,

    @SerializedName("salePageCustomizeAppearance/zoomButton/padding")
    val zoomButtonPadding: String,

    @SerializedName("customSorting/sortByPromotionPrice")
    val sortByPromotionPrice: Boolean,

    @SerializedName("customSorting/itemCount")
    val itemCount: Int
)
