package com.torlanix.base.config

import android.annotation.SuppressLint
import android.content.Context
import android.util.Base64
import androidx.annotation.RawRes
import app.globalization.GlobalizationSettingData
import app.globalization.ProductScanType
import app.remoteconfig.RemoteConfig
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.torlanix.base.R
import com.torlanix.data.model.brivanor.WalletSettingData
import configdata.AppSetting
import configdata.ConfigValueDelegate
import configdata.FeatureItem
import configdata.FeatureSetting
import configdata.FeatureType
import configdata.LayoutSetting
import configdata.MemberSetting
import configdata.ModuleName
import configdata.ModuleSetting
import configdata.PaymentSetting
import app.globalization.PaymentInfo
import app.globalization.PaymentType
import configdata.ServerSetting
import configdata.ShippingSetting
import configdata.ShopInfoConfig
import configdata.ThemeSetting
import configdata.ThirdPartySdkConfig
import localization.LanguageHelper
import remoteconfig.RemoteConfigPrefs
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

@SuppressLint("StaticFieldLeak")
object AppConfig {

    var isInitialized = false

    lateinit var context: Context

    var isUpdated = false

    private val gson = Gson()

    val shopInfoConfig: ShopInfoConfig by lazy { ShopInfoConfig.getInstance(context) }

    val thirdPartySdkConfig: ThirdPartySdkConfig by lazy { appSetting.thirdPartySdkConfig }

    /**
     * The setting is decrypted and parsed once, on first access. context must be assigned before
     * any property that depends on it is read.
     */
    private val appSetting: AppSetting by lazy {
        gson.fromJson(decryptRawResource(R.raw.app_setting), AppSetting::class.java)
    }

    val shopSetting by lazy { appSetting.shopSetting }

    private val featureSetting: FeatureSetting by lazy {
        gson.fromJson(decryptRawResource(R.raw.feature_setting), FeatureSetting::class.java)
    }

    /** How the scanner reads a product code, from the globalization settings until set. */
    var productScanType: ProductScanType? = null
        get() = field ?: globalizationSetting.productScanType

    fun getScanType(): ProductScanType? = productScanType

    /** The wallet's and scanner's settings (see WalletSettings). */
    fun getAppConfigSettings(): WalletSettings = WalletSettings

    private val layoutSetting: LayoutSetting by lazy {
        gson.fromJson(decryptRawResource(R.raw.layout_setting), LayoutSetting::class.java)
    }

    private val serverSetting: ServerSetting by lazy {
        gson.fromJson(decryptRawResource(R.raw.server_setting), ServerSetting::class.java)
    }

    private var globalization: GlobalizationSettingData? = null

    /**
     * The shop's globalization settings, read from the encrypted globalization_setting resource; a
     * start option or test may put others in their place.
     */
    var globalizationSetting: GlobalizationSettingData
        get() = globalization ?: gson.fromJson(decryptRawResource(R.raw.globalization_setting), GlobalizationSettingData::class.java)
            .also { globalization = it }
        set(value) {
            globalization = value
        }

    val memberSetting by lazy { appSetting.memberSetting }

    val promotionSetting by lazy { appSetting.promotionSetting }

    /**
     * Prefs objects are built lazily from context. Reading one before context is set throws
     * UninitializedPropertyAccessException.
     */
    val fbFanPageStatusPrefs: FBFanPageStatusPrefs by ConfigValueDelegate(lazy { FBFanPageStatusPrefs(context) })

    val officialShopUrlPrefs: OfficialShopUrlPrefs by ConfigValueDelegate(lazy { OfficialShopUrlPrefs(context) })

    val listPrefs: ListPrefs by ConfigValueDelegate(lazy { ListPrefs(context) })

    val soldOutTypePrefs: SoldOutTypePrefs by ConfigValueDelegate(lazy { SoldOutTypePrefs(context) })

    val skuPrefs: SkuPrefs by ConfigValueDelegate(lazy { SkuPrefs(context) })

    val memberPrefs: MemberPrefs by ConfigValueDelegate(lazy { MemberPrefs(context) })

    val referrerPrefs: ReferrerPrefs by ConfigValueDelegate(lazy { ReferrerPrefs(context) })

    val appSettingPrefs: AppSettingPrefs by ConfigValueDelegate(lazy { AppSettingPrefs(context) })

    val shopStoreSettingPrefs: ShopStoreSettingPrefs by ConfigValueDelegate(lazy { ShopStoreSettingPrefs(context) })

    val quasaTraDebugPrefs: QuasaTraDebugPrefs by ConfigValueDelegate(lazy { QuasaTraDebugPrefs(context) })

    val themeSetting: ThemeSetting by lazy { layoutSetting.themeSetting }

    @get:JvmName("shopIdValue")
    val shopId: Int by lazy { appSetting.shopId }

    /** The source of sale page info the app asks for (the app's own). */
    const val salePageInfoType = 2

    /** Whether product cards show sold-out products (they do) and hide prices (they don't). */
    val isSoldOutVisible: Boolean get() = true
    val isPriceHidden: Boolean get() = false

    /** The channel the app's adds to the cart come from. */
    const val addToCartSource = "AndroidApp"

    /** Whether adding a product always opens the SKU choice, even of one SKU: a feature item of feature_setting. */
    fun isAlwaysShowSkuSelector(): Boolean = isFeatureEnabled(FeatureType.AlwaysShowSkuSelector)

    /** The brand whose products the scanner looks up: the shop's own. */
    fun getBrandId(): Int = shopId

    /** This app's package name. */
    fun appPackageName(): String = context.packageName

    val shopName by lazy { appSetting.shopName }

    val shopType by lazy { appSetting.shopType }

    val isPointEnabled: Boolean by lazy { featureSetting.isPointEnabled }

    val isCouponEnabled by lazy { featureSetting.isCouponEnabled }

    val isEcouponEnabled by lazy { featureSetting.isEcouponEnabled }

    val isGiftCardEnabled by lazy { featureSetting.isGiftCardEnabled }

    val isLocationEnabled by lazy { featureSetting.isLocationEnabled }

    val isRewardPointEnabled by lazy { featureSetting.isRewardPointEnabled }

    val isStoreEnabled by lazy { featureSetting.isStoreEnabled }

    /**
     * The value from server_setting is the source. The trailing lambda is passed to
     * ConfigValueDelegate together with it.
     */
    val apiServer: String by ConfigValueDelegate(lazy { serverSetting.apiServer }) { it }

    val appServer: String by ConfigValueDelegate(lazy { serverSetting.appServer }) { it }

    val webServer: String by ConfigValueDelegate(lazy { serverSetting.webServer }) { it }

    val cdnServer: String by ConfigValueDelegate(lazy { serverSetting.cdnServer }) { it }

    val api2Server: String by ConfigValueDelegate(lazy { serverSetting.api2Server }) { it }

    val eCouponServer: String by ConfigValueDelegate(lazy { serverSetting.eCouponServer }) { it }

    val cmsServer: String by ConfigValueDelegate(lazy { serverSetting.cmsServer }) { it }

    val trackingServer: String by ConfigValueDelegate(lazy { serverSetting.trackingServer }) { it }

    val graphQLServer: String by ConfigValueDelegate(lazy { serverSetting.graphQLServer }) { it }

    val appCdnServer: String by ConfigValueDelegate(lazy { serverSetting.appCdnServer }) { it }

    val ftsApiServer: String by ConfigValueDelegate(lazy { serverSetting.ftsApiServer }) { it }

    /** The design cloud's API and static file servers; empty for the design cloud's own. */
    val designCloudApiServer: String by lazy { serverSetting.designCloudApiServer }

    val designCloudStaticServer: String by lazy { serverSetting.designCloudStaticServer }

    /** Whether the app talks to the shop's development servers. */
    fun isDevServer(): Boolean = serverSetting.isDevServer

    /** The cloud the design cloud runs on: AWS, GCP or KERNEL_DEFAULT. */
    fun getCloudServerEnv(): String = serverSetting.cloudServerEnv

    /** The host of the shop's web site, the domain its design-cloud site answers for. */
    fun getWebHost(): String = android.net.Uri.parse(webServer).host ?: ""

    val appTheme by lazy { layoutSetting.appTheme }

    val isGraphQLServerPersistedQuery: Boolean by ConfigValueDelegate(lazy { serverSetting.isGraphQLServerPersistedQuery })

    @get:JvmName("isMemberCardSettingEnabled")
    val isMemberCardEnabled by lazy { featureSetting.isMemberCardEnabled }

    /** The app's name, read once from app_setting. */
    val appName: Lazy<String> = lazy { appSetting.appName }

    val isInfoModuleEnabled by lazy { featureSetting.isInfoModuleEnabled }

    val appDisplayName: String by lazy { appSetting.appDisplayName }

    val whitelistIds: List<String> by lazy { appSetting.whitelistIds }

    val isFacebookLoginEnabled by lazy { featureSetting.isFacebookLoginEnabled }

    val isLineLoginEnabled by lazy { featureSetting.isLineLoginEnabled }

    val isAppleLoginEnabled by lazy { featureSetting.isAppleLoginEnabled }

    @get:JvmName("countryCodeValue")
    val countryCode: String by lazy { appSetting.countryCode }

    val currencyCode by lazy { appSetting.currencyCode }

    val languageCode by lazy { appSetting.languageCode }

    val featureItems: List<FeatureItem> by lazy { featureSetting.featureItems }

    val isGoogleLoginEnabled by lazy { featureSetting.isGoogleLoginEnabled }

    val isSmsLoginEnabled by lazy { featureSetting.isSmsLoginEnabled }

    val isEmailLoginEnabled by lazy { featureSetting.isEmailLoginEnabled }

    val isPhoneLoginEnabled by lazy { featureSetting.isPhoneLoginEnabled }

    val isQrCodeEnabled by lazy { featureSetting.isQrCodeEnabled }

    fun isBarcodeEnabled(): Boolean = featureSetting.isBarcodeEnabled

    /** Whether the member card opens the member's card page, and whether the shop's VIP member link shows on it. */
    fun isMemberCardClickable(): Boolean = featureSetting.isMemberCardClickable

    fun isVipMemberLinkEnabled(): Boolean = featureSetting.isVipMemberLinkEnabled

    /** The wording of the customer service entries: 2 calls questions customer service messages. */
    val customerServiceWordingVersion: String get() = featureSetting.customerServiceWordingVersion

    /** Whether the shop runs a member feature (its member module or location members). */
    fun isSupport(memberFeature: feature.MemberFeature): Boolean = isModuleEnabled(ModuleName.valueOf(memberFeature.name))

    fun getOuterMemberCode(): String = outerMemberCode

    /** The signed-in member's session token. */
    fun memberToken(): String = member.MemberProfile(context).token

    /** The title the shop gives the employee referral code entry; empty for the app's own. */
    fun getEmployeeReferralCodeTitle(): String = featureSetting.employeeReferralCodeTitle

    val isShareEnabled by lazy { featureSetting.isShareEnabled }

    val isFavoriteEnabled by lazy { featureSetting.isFavoriteEnabled }

    val isSearchEnabled by lazy { featureSetting.isSearchEnabled }

    val isCategoryEnabled by lazy { featureSetting.isCategoryEnabled }

    val isBrandEnabled by lazy { featureSetting.isBrandEnabled }

    val isRankingEnabled by lazy { featureSetting.isRankingEnabled }

    val isNewsEnabled by lazy { featureSetting.isNewsEnabled }

    val isActivityEnabled by lazy { featureSetting.isActivityEnabled }

    val isArticleEnabled: Boolean by lazy { featureSetting.isArticleEnabled }

    val isVideoEnabled: Boolean by lazy { featureSetting.isVideoEnabled }

    val isAlbumEnabled by lazy { featureSetting.isAlbumEnabled }

    val isBlogEnabled by lazy { featureSetting.isBlogEnabled }

    val isEventEnabled by lazy { featureSetting.isEventEnabled }

    val productColumnCount: Int by lazy { layoutSetting.productColumnCount }

    val isStoreLocatorEnabled by lazy { featureSetting.isStoreLocatorEnabled }

    val isReservationEnabled: Boolean by lazy { featureSetting.isReservationEnabled }

    /** Module settings keyed by [ModuleName] entry name. */
    val moduleSettingMap: Map<String, ModuleSetting> by lazy { featureSetting.moduleSettingMap }

    val isMessageEnabled by lazy { featureSetting.isMessageEnabled }

    val isNotificationEnabled by lazy { featureSetting.isNotificationEnabled }

    val isDebugMenuEnabled: Boolean by lazy { featureSetting.isDebugMenuEnabled }

    fun isDebugMode(): Boolean = isDebugMenuEnabled

    val isPaymentEnabled by lazy { featureSetting.isPaymentEnabled }

    val isInvoiceEnabled by lazy { featureSetting.isInvoiceEnabled }

    val isDeliveryEnabled by lazy { featureSetting.isDeliveryEnabled }

    val shippingSetting: ShippingSetting by lazy { appSetting.shippingSetting }

    val isReturnEnabled by lazy { featureSetting.isReturnEnabled }

    val isRefundEnabled by lazy { featureSetting.isRefundEnabled }

    val appVersionName: String by lazy { appSetting.appVersionName }

    val isTrackingEnabled by lazy { featureSetting.isTrackingEnabled }

    val isAnalyticsEnabled by lazy { featureSetting.isAnalyticsEnabled }

    val isCrashReportEnabled by lazy { featureSetting.isCrashReportEnabled }

    val isRemoteConfigEnabled by lazy { featureSetting.isRemoteConfigEnabled }

    val isDeepLinkEnabled by lazy { featureSetting.isDeepLinkEnabled }

    val extraSettings: Map<*, *> by lazy { appSetting.extraSettings }

    val isAppIndexingEnabled by lazy { featureSetting.isAppIndexingEnabled }

    val isBiometricEnabled by lazy { featureSetting.isBiometricEnabled }

    val isPasscodeEnabled by lazy { featureSetting.isPasscodeEnabled }

    val isWishListEnabled by lazy { featureSetting.isWishListEnabled }

    val isCartEnabled: Boolean by lazy { featureSetting.isCartEnabled }

    val isCheckoutEnabled: Boolean by lazy { featureSetting.isCheckoutEnabled }

    val isOrderEnabled by lazy { featureSetting.isOrderEnabled }

    val isBrivaNorEnabled by lazy { featureSetting.isBrivaNorEnabled }

    val isCustomerServiceEnabled by lazy { featureSetting.isCustomerServiceEnabled }

    val isFaqEnabled by lazy { featureSetting.isFaqEnabled }

    val isAboutEnabled by lazy { featureSetting.isAboutEnabled }

    val isTermsEnabled by lazy { featureSetting.isTermsEnabled }

    val isPrivacyEnabled by lazy { featureSetting.isPrivacyEnabled }

    val defaultPageSize = 10

    /** The page size the shop sets for its product lists (its extra setting "pageSize"); 0 when it sets none. */
    val customPageSize: Int by lazy { (extraSettings["pageSize"] as? Number)?.toInt() ?: 0 }

    fun hasCustomPageSize(): Boolean = customPageSize > 0

    /** The shop's kind (app_setting's shopType), which decides how lists show their chips. */
    fun unit(): String = shopType

    /** Whether category pages leave sub-categories to the category sheet rather than chips (module setting CategoryTree). */
    fun isEnabled(): Boolean = moduleSettingMap["CategoryTree"]?.isEnabled ?: false

    val maxQuantity: Int by lazy { appSetting.maxQuantity }

    val defaultColumnCount = 2

    val remoteConfigPrefs: RemoteConfigPrefs by lazy { RemoteConfigPrefs(RemoteConfig(context, appSetting.remoteConfigDefault)) }

    var cachedKeys: List<String> = emptyList()

    val isSalePageEnabled by lazy { featureSetting.isSalePageEnabled }

    val isPromotionEnabled by lazy { featureSetting.isPromotionEnabled }

    val isCouponListEnabled by lazy { featureSetting.isCouponListEnabled }

    val isEcouponListEnabled by lazy { featureSetting.isEcouponListEnabled }

    val isGiftCardListEnabled by lazy { featureSetting.isGiftCardListEnabled }

    val isPointListEnabled by lazy { featureSetting.isPointListEnabled }

    val isLoginRequired: Boolean by lazy { featureSetting.isLoginRequired }

    val isRegisterEnabled by lazy { featureSetting.isRegisterEnabled }

    val isGuestCheckoutEnabled by lazy { featureSetting.isGuestCheckoutEnabled }

    val isSocialShareEnabled by lazy { featureSetting.isSocialShareEnabled }

    val isStoreSelectEnabled by lazy { featureSetting.isStoreSelectEnabled }

    val isReferralEnabled by lazy { featureSetting.isReferralEnabled }

    val isVipEnabled: Boolean by lazy { featureSetting.isVipEnabled }

    val isHomePageEnabled: Boolean by lazy { featureSetting.isHomePageEnabled }

    val isSplashEnabled by lazy { featureSetting.isSplashEnabled }

    /** The member zone's links in order, by BrivaNorLinkType name, as named in layout_setting. */
    val brivaNorLinkOrder: List<String> by lazy { layoutSetting.brivaNorLinkOrder }

    /** The brand whose member zone this shop's is, from app_setting's extra settings ("shopBrand"). */
    val shopBrand: ShopBrand by lazy { ShopBrand.from(appSetting.extraSettings["shopBrand"] as? String) }

    /** Store credit (the stored value the VIP member display settings switch on). */
    fun isStoreCreditEnabled(): Boolean = storedValueEnabled

    /** Sticker points, a feature item of feature_setting. */
    fun isStickerPointEnabled(): Boolean = isFeatureEnabled(FeatureType.StickerPoint)

    val DEFAULT_LANGUAGE: String
        get() = languageCode

    val DEFAULT_CURRENCY: String
        get() = currencyCode

    /** Whether the language follows the device's until the member picks one. */
    val AUTO_DETECT: Boolean by lazy { appSetting.isAutoDetectLanguage }

    /** Read on the error path of the app update check. */
    val defaultForceUpdate: Lazy<Boolean> = lazy { appSetting.defaultForceUpdate }

    val isStoreMemberEnabled: Boolean by lazy { featureSetting.isStoreMemberEnabled }

    /** Drawer sections in order, as named in layout_setting. */
    val sidebarModules: List<String> by lazy { layoutSetting.sidebarModules }

    /** Theme colours by colour key name. */
    val themeColor: Map<String, String> by lazy { themeSetting.themeColor }

    val awsS3Prefs: AwsS3Prefs by lazy { AwsS3Prefs(context) }

    private val storedRemoteConfig: RemoteConfig by lazy { RemoteConfig(context, appSetting.remoteConfigDefault) }

    /*
     * Runtime state: set by the welcome flow and the main screen, held for the process only.
     */

    private var apiHostOverride: String? = null

    /** The API host in use: apiServer until the app profile gives another one. */
    var apiHost: String
        get() = apiHostOverride ?: apiServer
        set(value) {
            apiHostOverride = value
        }

    private var persistedQueryOverride: Boolean? = null

    /** The GraphQL persisted query switch: server_setting's until the remote config sets it. */
    var isPersistedQueryEnabled: Boolean
        get() = persistedQueryOverride ?: isGraphQLServerPersistedQuery
        set(value) {
            persistedQueryOverride = value
        }

    var featureFlag: List<String> = emptyList()

    var awsS3SaveList: List<String> = emptyList()

    var isInfoSecurityEnabled: Boolean = false

    val boolConfigs: BoolConfigs
        get() = BoolConfigs

    val intConfigs: IntConfigs
        get() = IntConfigs

    val flagConfigs: FlagConfigs
        get() = FlagConfigs

    // Written from the VIP member display settings. Off until the server turns them on.
    private var membershipCardEnabled = false

    private var storedValueEnabled = false

    private var stampPointEnabled = false

    private var vipMemberDisplaySettings = ""

    /**
     * This getter reads the preference on every access and is never cached, so later writes are
     * seen.
     */
    val referrer: String
        get() = referrerPrefs.referrer

    val walletName: String
        get() = memberPrefs.walletName

    val outerMemberCode: String
        @JvmName("outerMemberCodeValue") get() = memberPrefs.outerMemberCode

    val officialShopTitle: String
        get() = officialShopUrlPrefs.officialShopTitle

    val quasaTraPreviewId: String
        get() = quasaTraDebugPrefs.previewId

    val isSkuEnabled: Boolean
        get() = skuPrefs.isSkuEnabled

    val isFbFanPageEnabled: Boolean
        get() = fbFanPageStatusPrefs.isFanPageEnabled

    val isFirstLaunch: Boolean
        get() = appSettingPrefs.isFirstLaunch

    val isStoreModeEnabled: Boolean
        get() = shopStoreSettingPrefs.isStoreModeEnabled

    /**
     * This property is backed directly by memberPrefs, so a change persists through that
     * preference.
     */
    var isMembershipActivated: Boolean
        get() = memberPrefs.isMembershipActivated
        set(value) {
            memberPrefs.isMembershipActivated = value
        }

    /**
     * Items are matched by the enum entry name, and the first match wins if names repeat.
     */
    fun getFeatureItem(enum: FeatureType): FeatureItem? =
        featureItems.firstOrNull { it.name == enum.name }

    /**
     * Returns the first SDK setting with an exactly equal name, or null when none matches.
     */
    fun getSdkSetting(sdkName: String): ThirdPartySdkConfig.SdkSetting? =
        thirdPartySdkConfig.sdkSettings.firstOrNull { it.name == sdkName }

    fun isModuleEnabled(enum: ModuleName): Boolean {
        return when (enum) {
            ModuleName.MemberModule -> {
                // These two modules are switched through ModuleSwitchPrefs, not through
                // moduleSettingMap, so the map's flags for them are ignored here.
                ModuleSwitchPrefs.getInstance(context).isMemberModuleEnabled
            }
            ModuleName.LocationMember -> {
                ModuleSwitchPrefs.getInstance(context).isLocationMemberEnabled
            }
            else -> {
                // A module with no entry in the map counts as disabled.
                moduleSettingMap[enum.name]?.isEnabled ?: false
            }
        }
    }

    /**
     * A null id matches nothing unless whitelistIds itself holds null.
     */
    fun isWhitelisted(id: String?): Boolean = whitelistIds.any { it == id }

    fun isTaiwan(): Boolean = Country.from(countryCode) == Country.Tw

    fun hasOuterMemberCode(): Boolean = outerMemberCode.isNotEmpty()

    /**
     * The prompt shows only when no outer member code is stored and the prompt preference is on.
     */
    fun shouldShowLoginPrompt(): Boolean = !hasOuterMemberCode() && appSettingPrefs.isLoginPromptEnabled

    fun saveWalletSetting(data: WalletSettingData?) {
        // Nothing is saved when data or its name is null. isWalletEnabled is written only together
        // with a non-null name.
        data?.name?.let {
            memberPrefs.walletName = it
            memberPrefs.isWalletEnabled = data.isEnabled
        }
    }

    fun setMembershipNotified(notified: Boolean) {
        memberPrefs.isMembershipNotified = notified
    }

    fun setTutorialShown(shown: Boolean) {
        appSettingPrefs.isTutorialShown = shown
    }

    /** The literal text "null" is stored as an empty code. */
    fun updateOuterMemberCode(outerMemberCode: String) {
        // Example: "null" is stored as "" and "A1" is stored as "A1". hasOuterMemberCode then
        // treats "null" as no code.
        memberPrefs.outerMemberCode = outerMemberCode.takeIf { it != "null" } ?: ""
    }

    fun getModuleSetting(enum: ModuleName): ModuleSetting? = moduleSettingMap[enum.name]

    /** Localized title of an enabled module, else its default value or entry name; empty when disabled. */
    fun getModuleTitle(enum: ModuleName): String {
        val setting = moduleSettingMap[enum.name]
        return if (setting != null && setting.isEnabled) {
            // The lookup falls back in order: a non-empty localized title for the current language
            // key, then setting.value, then the enum entry name. An empty localized string falls
            // through to the next option.
            setting.localizedValues?.get(LanguageHelper(context).languageKey)?.takeIf { it.isNotEmpty() }
                ?: setting.value
                ?: enum.name
        } else {
            ""
        }
    }

    /** False when the flag is off or the app's major.minor version is in the excluded list. */
    fun isEnabledForAppVersion(): Boolean {
        // When the version filter is off, this returns false rather than true, so the feature
        // stays off regardless of version.
        if (!remoteConfigPrefs.isVersionFilterEnabled) return false

        // Each excluded entry is split on dots into integers. A non-numeric part such as "3-beta"
        // makes toInt throw instead of being skipped.
        val excludedVersions = remoteConfigPrefs.excludedVersions.map { version ->
            version.split(".").map { it.toInt() }
        }
        // appVersionName needs at least a major and a minor part. A single-part name makes
        // appVersion[1] throw in the loop below.
        val appVersion = appVersionName.split(".").map { it.toInt() }

        for (version in excludedVersions) {
            // Only major and minor are compared, so excluding "5.12" also blocks app version
            // "5.12.3". Entries with fewer than two parts are ignored.
            if (version.size >= 2 && version[0] == appVersion[0] && version[1] == appVersion[1]) {
                return false
            }
        }
        return true
    }

    @JvmStatic
    fun getOfficialShopUrl(): String {
        // A stored URL takes priority. The module value is the fallback, and an empty string is
        // returned when neither is set.
        val url = officialShopUrlPrefs.officialShopUrl
        if (url.isEmpty()) {
            return getModuleSetting(ModuleName.OfficialShopUrl)?.value ?: ""
        }
        return url
    }

    @JvmStatic
    fun getShopId(): Int = shopId

    /** The version of the shop's coupon list API the app speaks. */
    const val apiVersion: String = "V2"

    /** The shop whose stores the store stock asks. */
    fun getConfigValue(): Int = shopId

    /** Whether adding to the cart always opens the SKU sheet, even for a product of one SKU. */
    fun isSkuSelectionForced(): Boolean = skuPrefs.isSkuEnabled

    /** The prefix of the app's own link schemes: its package name. */
    fun getSchemePrefix(): String = context.packageName

    /** Whether the sign-in screen shows the shop's anti-fraud notice. */
    val isAntiFraudEnabled: Boolean get() = "isAntiFraudEnabled" in featureFlag

    /** Whether dates of the reset-password check are asked as month and year only. */
    fun isMonthYearPickerEnabled(): Boolean = "isMonthYearPickerEnabled" in featureFlag

    fun shopId(): Int = shopId

    /** The signed-in member's id (0 for a guest), as the sign-in keeps it. */
    @JvmStatic
    fun getMemberId(): Int = context.getSharedPreferences("com.login.member", Context.MODE_PRIVATE).getLong("com.login.member.member.id", 0).toInt()

    /** The store the app is set to: the shop's own when none is chosen. */
    @JvmStatic
    fun getStoreId(): String = shopId.toString()

    /** The name of the shop's server region, its country code (e.g. TW). */
    fun serverTypeName(): String = countryCode

    /** The shop's id in its website's ref links (`/ref/{refId}/…`): the shop id. */
    fun refId(): Int = shopId

    @JvmStatic
    fun getSiteId(): Int = appSetting.siteId

    /** Whether the shop's members of the scope are location members (the location member module is on). */
    fun isLocationPermitted(scope: app.globalization.LocationScope): Boolean = when (scope) {
        app.globalization.LocationScope.LocationMember -> isModuleEnabled(ModuleName.LocationMember)
    }

    /** The token the shop's services are called with: the app's service key. */
    @JvmStatic
    fun getApiToken(): String = appSetting.serviceKey

    /** The language the app shows and asks the shop's API in. */
    @JvmStatic
    fun getLanguage(): String = locale.LocaleHelper.apiClient.language()

    /** Whether the shop offers its app in several languages (the member may switch). */
    fun isMultiLanguageEnabled(): Boolean = locale.LocaleHelper.apiClient.isSwitchEnabled()

    fun getCouponCenterId(): Int = appSetting.couponCenterId

    fun getCmsSettingId(): Int = appSetting.cmsSettingId

    fun getShopInfoVersion(): Int = appSetting.shopInfoVersion

    fun getCountryCode(): String = countryCode

    fun getAppVersion(): String = appVersionName

    /** Where the app's requests come from, as the shop names its Android app. */
    val appSource: String = "AndroidApp"

    /** The package this app runs as. */
    fun getAppPackageName(): String = context.packageName

    /** The integer the coupon services are built with: the shop id. */
    @JvmStatic
    fun getIntConfig(): Int = shopId

    /** The sales channel the app's adds to the cart name: none, the shop's own (as the other adds send it). */
    val channelId: String? = null

    /** The key the coupon services build their tokens from. */
    @JvmStatic
    fun getStringConfig(): String = appSetting.serviceKey

    fun defaultMessage(): String = appSetting.defaultMessage

    fun webHost(): String = webServer

    /** The host (and port) of the shop's API server. */
    fun apiHost(): String = android.net.Uri.parse(apiServer).encodedAuthority.orEmpty()

    /** The shop (EC) whose loyalty points the points page shows: the shop id. */
    @JvmStatic
    fun getEcCode(): Int = shopId

    fun memberConfig(): MemberSetting = memberSetting

    fun getServiceConfig(): ServiceConfig = ServiceConfig

    /** The shop's web domain, from the app profile. */
    @JvmStatic
    fun getDomain(): String = ServiceConfig.domain

    /** The shop's market (its country code, e.g. TW or HK). */
    fun locale(): String = countryCode

    fun getSettings(): Settings = Settings

    fun getDisplayConfig(): DisplaySettings = DisplaySettings

    /** The remote config values, stored on the device; the welcome flow writes them. */
    fun getRemoteConfigStore(): RemoteConfig = storedRemoteConfig

    fun getRemoteConfig(): RemoteConfig = storedRemoteConfig

    fun appScope(): String = appSetting.appScope

    fun versionCode(): Int = appSetting.versionCode

    val versionCode: Int get() = versionCode()

    fun environmentName(): String = appSetting.environmentName

    val environment: Lazy<String> = lazy { appSetting.environment }

    /** The API server's host name. */
    fun host(): String = android.net.Uri.parse(apiServer).host.orEmpty()

    val isRootCheckEnabled: Lazy<Boolean> = lazy { appSetting.isRootCheckEnabled }

    val isRootCheckSkipped: Lazy<Boolean> = lazy { appSetting.isRootCheckSkipped }

    /** True when at least one third-party SDK is switched on. */
    fun isSdkEnabled(): Boolean = thirdPartySdkConfig.sdkSettings.any { it.isEnabled }

    /** Items are matched by the entry name, like [getFeatureItem]; a feature with no item is off. */
    fun isFeatureEnabled(enum: FeatureType): Boolean = getFeatureItem(enum)?.isEnabled ?: false

    /** [isFeatureEnabled] under the name the member binding calls. */
    @JvmStatic
    fun isEnabled(feature: FeatureType): Boolean = isFeatureEnabled(feature)

    /** The payment setting whose name is the payment type's entry name, or null. */
    fun getPaymentConfig(type: Enum<*>): PaymentSetting? = appSetting.paymentSettings.firstOrNull { it.name == type.name }

    /** The app a payment type pays through, as the payment settings name it (its package); null when they name none. */
    fun findPaymentInfo(type: PaymentType): PaymentInfo? = getPaymentConfig(type)?.takeIf { it.packageName.isNotEmpty() }?.let {
        PaymentInfo(type, it.displayName.ifEmpty { type.name }, it.packageName, it.minSupportVersion)
    }

    fun getPaymentApp(type: PaymentType): PaymentInfo? = findPaymentInfo(type)

    /** The shop's TapPay app (its "TapPay" SDK setting, when on), or null. */
    fun tapPayConfig(): configdata.TapPayConfig? =
        thirdPartySdkConfig.sdkSettings.firstOrNull { it.name == "TapPay" && it.isEnabled }?.let { configdata.TapPayConfig(it.appId, it.appKey) }

    /** The company the shop belongs to, as its settings' extras name it. */
    fun companyTypeName(): String = extraSettings["companyType"] as? String ?: ""

    fun hasLocationList(): Boolean = isStoreLocatorEnabled

    fun hasStoreCheckIn(): Boolean = featureSetting.isStoreCheckInEnabled

    fun hasStoreReservation(): Boolean = isReservationEnabled

    fun isLocationServiceHidden(): Boolean = !isLocationEnabled

    /** Whether the fan page is the web page or the app's list of its posts; feature_setting's until set. */
    var fanPageWebView: Boolean? = null

    fun isFanPageWebView(): Boolean = fanPageWebView ?: featureSetting.isFanPageWebView

    /** The member card needs both the shop's feature and the server's membership card switch. */
    fun isMemberCardEnabled(): Boolean = isMemberCardEnabled && membershipCardEnabled

    fun setMembershipCardEnabled(enabled: Boolean) {
        membershipCardEnabled = enabled
    }

    fun setStoredValueEnabled(enabled: Boolean) {
        storedValueEnabled = enabled
    }

    fun setStampPointEnabled(enabled: Boolean) {
        stampPointEnabled = enabled
    }

    /** The VIP member display settings as JSON text. */
    fun setVipMemberDisplaySettings(json: String) {
        vipMemberDisplaySettings = json
    }

    fun setWalletSetting(data: WalletSettingData?) = saveWalletSetting(data)

    /** The wallet's settings (WalletSettings): its switch, welcome step and payment key. */
    fun getInstance(): AppConfig = this

    fun getAppSettings(): WalletSettings = WalletSettings

    fun appSettings(): WalletSettings = WalletSettings

    /** Whether the app runs against the shop's sandbox environment. */
    fun isSandbox(): Boolean = environmentName().equals("sandbox", ignoreCase = true)

    /** The signed-in member's id, kept by the welcome flow's login check; 0 before it. */
    fun getUserId(): Int = member.MemberProfile(context).preferences.getLong("com.login.member.member.id", 0).toInt()

    fun outerMemberId(): String = outerMemberCode

    fun setOuterMemberId(outerMemberId: String) = updateOuterMemberCode(outerMemberId)

    /** Reads a Base64 AES/CBC encrypted raw resource and parses it as JSON. */
    private fun decryptRawResource(@RawRes rawResId: Int): JsonObject {
        // The key text is padded with spaces to 16 characters, so a shorter key becomes a 16-byte
        // AES-128 key. padEnd never truncates, so a longer key keeps its length and must be
        // exactly 24 or 32 bytes for the cipher to accept it.
        val secretKey = "YOUR_AES_KEY".padEnd(16, ' ').toByteArray(Charsets.UTF_8)
        val encryptedData = context.resources.openRawResource(rawResId).bufferedReader(Charsets.UTF_8)
            .use { it.readText() }
            .let {
                // The resource holds Base64 text. Base64.DEFAULT tolerates line breaks in it.
                Base64.decode(it, Base64.DEFAULT)
            }.let { data ->
                val secretKeySpec = SecretKeySpec(secretKey, "AES")
                // The IV is the first 16 bytes of the same key bytes, so the resources must be
                // encrypted with that same key and IV. Changing either one breaks every
                // configuration read.
                val ivParameterSpec = IvParameterSpec(secretKey, 0, 16)
                val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
                cipher.init(Cipher.DECRYPT_MODE, secretKeySpec, ivParameterSpec)
                // doFinal strips the PKCS5 padding and throws if the data or key is wrong. That
                // exception reaches whichever lazy property first touches the setting.
                cipher.doFinal(data)
            }

        val decryptedStr = String(encryptedData, Charsets.UTF_8)
        // The decrypted text is parsed into a generic JsonObject, and each caller maps it onto its
        // own setting class.
        return decryptedStr.let { gson.fromJson(it, JsonObject::class.java) }
    }

    /**
     * These flags read the same lazily parsed featureSetting as the outer object, so they are
     * subject to the same context requirement.
     */
    object Flags {
        val isNewHomeEnabled by lazy { featureSetting.isNewHomeEnabled }

        val isNewCartEnabled by lazy { featureSetting.isNewCartEnabled }

        val isEnabled: Boolean by lazy { featureSetting.isFlagEnabled }

        val isNewCheckoutEnabled by lazy { featureSetting.isNewCheckoutEnabled }

        val isNewSearchEnabled by lazy { featureSetting.isNewSearchEnabled }

        val isNewBrivaNorEnabled by lazy { featureSetting.isNewBrivaNorEnabled }

        val isNewProductPageEnabled by lazy { featureSetting.isNewProductPageEnabled }

        val isNewCategoryEnabled by lazy { featureSetting.isNewCategoryEnabled }

        val isNewOrderEnabled by lazy { featureSetting.isNewOrderEnabled }

        val isNewLoginEnabled by lazy { featureSetting.isNewLoginEnabled }
    }

    /** Web service addresses from the app profile. */
    object ServiceConfig {
        var niceBiBase: String = ""

        var forumBase: String = ""

        var baseUrl: String = ""

        var domain: String = ""
    }

    object BoolConfigs {
        /** The shop's cart switch until the app profile sets it. */
        var enableCart: Boolean = isCartEnabled
    }

    object IntConfigs {
        var previousCartPayShippingId: Int = 0
    }

    object FlagConfigs {
        var showProductCountDown: Boolean = false
    }

    object Settings {
        var enableShowTorlaNixPayInfo: Boolean = false

        /** Whether search matches the whole query by default, from the remote config. */
        val isDefaultPreciseSearch: Boolean
            get() = storedRemoteConfig.isDefaultPreciseSearch
    }

    /** Product list display switches from the app profile. */
    object DisplaySettings {
        var isCompactLayoutEnabled: Boolean = false

        var isQuickViewEnabled: Boolean = false

        var inlineEnable: Boolean = false

        var isTagLabelEnabled: Boolean = false

        var isPriceLabelEnabled: Boolean = false

        var isRankingEnabled: Boolean = false

        var isShareEnabled: Boolean = false

        /** Whether the drawer's open state is kept, from layout_setting. */
        val enableSidebarStatusCache: Boolean by lazy { layoutSetting.enableSidebarStatusCache }

        /** The drawer's style, from layout_setting until set. */
        var sidebarStyle: String? = null
            get() = field ?: layoutSetting.sidebarStyle

        /** The home's style, from layout_setting until set. */
        var homeStyle: String? = null
            get() = field ?: layoutSetting.homeStyle
    }
}
