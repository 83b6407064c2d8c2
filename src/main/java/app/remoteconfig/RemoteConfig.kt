/*
 * Keeps the app's feature settings in one private SharedPreferences file, and each setting falls
 * back to a value from bundled JSON defaults. The constructor reads the "globalSetting" object
 * inside "raw" into a settings model once. Each property is then bound to a preference key through
 * PreferenceDelegate, which is passed that model's value as its default. Lists and maps are stored
 * as JSON strings: TypedPreferenceDelegate wraps a string delegate whose default is the
 * Gson-serialized bundled value, and a TypeToken subclass supplies the generic type. Declaration
 * order matters, because property initializers run top to bottom and every delegate reads gson,
 * globalSetting and prefs, which are declared above it.
 */
package app.remoteconfig

import android.content.Context
import android.content.SharedPreferences
import app.thirdparty.auth.PreferenceDelegate
import app.thirdparty.auth.TypedPreferenceDelegate
import app.welcome.config.LoginChecklistItem
import app.welcome.config.OutfitModuleMetaData
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.reflect.TypeToken

/**
 * The constructor needs mergeConfigJsonForDefaultValue to hold an object under "raw" that contains
 * "globalSetting". If either is missing, the chained get and asJsonObject calls fail, and
 * construction throws before any setting exists.
 */
class RemoteConfig(private val context: Context, mergeConfigJsonForDefaultValue: JsonObject) {

    private val gson = Gson()

    /**
     * The subtree is written back to JSON text and parsed into the model class, so each bundled
     * key has to match a model field name for its default to carry over.
     */
    private val globalSetting: app.welcome.config.RemoteConfig = gson.fromJson(
        mergeConfigJsonForDefaultValue
            .get("raw")
            .asJsonObject
            .get("globalSetting")
            .toString(),
        app.welcome.config.RemoteConfig::class.java
    )

    /**
     * Although this is lazy, it is forced during construction, because each delegate below
     * receives prefs as an argument. The Context must therefore be usable when the object is
     * built.
     */
    val prefs: SharedPreferences by lazy {
        context.getSharedPreferences(
            "com.torlanix.base.config.remoteconfig.prefs",
            Context.MODE_PRIVATE
        )
    }

    /**
     * Boolean setting: the stored value wins once the key exists, and otherwise the bundled
     * isBrandIdentityFixed serves as the default.
     */
    var isBrandIdentityFixed by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.isBrandIdentityFixed",
        default = globalSetting.isBrandIdentityFixed
    )

    var isBoardModuleEnabled by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.isBoardModuleEnabled",
        default = globalSetting.isBoardModuleEnabled
    )

    /**
     * A subclass keeps the element type List<OutfitModuleMetaData> at runtime, so its type is a
     * full parameterized Type that Gson can use to build a typed list, not bare maps.
     */
    class OutfitModuleMetaDataType : TypeToken<List<OutfitModuleMetaData>>()

    // Read directly from the preferences on every access; falls back to the bundled metaData, else
    // to an empty list.
    val outfitModuleMetaData: List<OutfitModuleMetaData>
        get() {
            // A new token is made on every read, since this getter keeps no cache.
            val type = OutfitModuleMetaDataType().type
            // With no stored value the bundled metaData is read, as JSON text; where the bundled
            // settings have none, that text is "null", and the result becomes emptyList().
            val metaDataJson = prefs.getString(
                "com.torlanix.base.config.remoteconfig.outfitModule.metaData",
                gson.toJson(globalSetting.outfitModuleMetaData)
            )
            // If the stored JSON text is malformed, Gson throws here, and the error reaches
            // whoever reads the property. Because there is no setter, this key can only be written
            // through prefs directly.
            val metaData: List<OutfitModuleMetaData>? =
                metaDataJson?.let { Gson().fromJson<List<OutfitModuleMetaData>>(it, type) }
            return metaData ?: emptyList()
        }

    var isRecaptchaEnabled by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.isRecaptchaEnabled",
        default = globalSetting.isRecaptchaEnabled
    )

    var isInAppUpdateEnabled by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.isInAppUpdateEnabled",
        default = globalSetting.isInAppUpdateEnabled
    )

    var isSessionManagementEnabled by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.sessionManagement.isEnabled",
        default = globalSetting.isSessionManagementEnabled
    )

    /**
     * Element type used when the checklist is read back from its stored JSON string.
     */
    class SessionCheckListType : TypeToken<List<LoginChecklistItem>>()

    /**
     * The default is serialized once, at construction. A stored value replaces the whole list, not
     * single items. For example, a bundled list of two checklist items is stored as a two-element
     * JSON array.
     */
    var sessionManagementLoginCheckList: List<LoginChecklistItem> by TypedPreferenceDelegate(
        PreferenceDelegate(
            preferences = prefs,
            key = "com.torlanix.base.config.remoteconfig.sessionManagement.checkList",
            default = gson.toJson(globalSetting.sessionManagementLoginCheckList)
        ),
        type = SessionCheckListType().type
    )

    var isAppProxyLoggerEnabled by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.appProxyLogger.isEnabled",
        default = globalSetting.isAppProxyLoggerEnabled
    )

    /**
     * String setting whose default is the bundled domain, taken as is.
     */
    var appProxyLoggerDomain by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.appProxyLogger.domain",
        default = globalSetting.appProxyLoggerDomain
    )

    /**
     * Map type used to turn the stored JSON object back into event name to flag pairs.
     */
    class AcceptEventsType : TypeToken<Map<String, Boolean>>()
    /**
     * The bundled defaults give a list of event names, but the stored form is a map. For example,
     * a bundled list ["open","buy"] becomes the default {"open":true,"buy":true}.
     */
    var appProxyLoggerAcceptEvents: Map<String, Boolean> by TypedPreferenceDelegate(
        PreferenceDelegate(
            preferences = prefs,
            key = "com.torlanix.base.config.remoteconfig.appProxyLogger.acceptEvents",
            default = gson.toJson(
                globalSetting.appProxyLoggerAcceptEvents.let { acceptEvents ->
                    mutableMapOf<String, Boolean>().also {
                        // Each name is written as a map key, so a name listed twice leaves only
                        // one entry.
                        acceptEvents.forEach { acceptEvent ->
                            it[acceptEvent] = true
                        }
                    }
                }
            )
        ),
        type = AcceptEventsType().type
    )

    var isNonHttpsExternalBrowserEnabled by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.nonHttpsExternalBrowser.isEnabled",
        default = globalSetting.isNonHttpsExternalBrowserEnabled
    )

    var isDefaultPreciseSearch by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.isDefaultPreciseSearch",
        default = globalSetting.isDefaultPreciseSearch
    )

    var isSmartTagEnabled by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.smartTag.isEnabled",
        default = globalSetting.isSmartTagEnabled
    )

    /**
     * Type token for the sort-order names, kept in the order they are listed.
     */
    class SearchOrderByListType : TypeToken<List<String>>()

    /**
     * Stored as a JSON array string. Writing the property replaces the whole ordered list.
     */
    var searchOrderByList: List<String> by TypedPreferenceDelegate(
        PreferenceDelegate(
            preferences = prefs,
            key = "com.torlanix.base.config.remoteconfig.search.orderByList",
            default = gson.toJson(globalSetting.searchOrderByList)
        ),
        type = SearchOrderByListType().type
    )

    /**
     * This key lies under the thirdParty.login path and not under remoteconfig, so a search for
     * keys by the remoteconfig prefix will miss it.
     */
    var isThirdPartyLoginWithCCTEnable by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.thirdParty.login.cct.isEnabled",
        default = globalSetting.isThirdPartyLoginWithCCTEnable
    )

    var isStoreStockEnabled by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.storeStock.isEnabled",
        default = globalSetting.isStoreStockEnabled
    )

    /**
     * The property name drops the "is" that appears in its bundled source field, but the value is
     * the same boolean.
     */
    var homePageMemberCardModuleEnabled by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.cmsExtendedSettings.homePageMemberCardModuleEnabled",
        default = globalSetting.isHomePageMemberCardModuleEnabled
    )

    var cmsHeaderALayoutType by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.cmsExtendedSettings.cmsHeaderALayoutType",
        default = globalSetting.cmsHeaderALayoutType
    )

    var pinnedFABAnimationEnabled by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.cmsExtendedSettings.pinnedFABAnimationEnabled",
        default = globalSetting.isPinnedFABAnimationEnabled
    )

    var omnichatFABIsEnable by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.cmsExtendedSettings.omnichatFABIsEnable",
        default = globalSetting.isOmnichatFABIsEnable
    )

    /**
     * If the bundled key is null, an empty-string default is used, which keeps this property's
     * type a non-null String.
     */
    var omnichatAppKey by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.cmsExtendedSettings.omnichat.appKey",
        default = globalSetting.omnichatAppKey ?: ""
    )

    /**
     * Same null fallback as the app key.
     */
    var omnichatSsoKey by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.cmsExtendedSettings.omnichat.ssoKey",
        default = globalSetting.omnichatSsoKey ?: ""
    )

    var zendeskFABIsEnable by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.cmsExtendedSettings.zendeskFABIsEnable",
        default = globalSetting.isZendeskFABIsEnable
    )

    /**
     * Same null fallback as the omnichat keys.
     */
    var zendeskChannelKey by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.cmsExtendedSettings.zendesk.channelKey",
        default = globalSetting.zendeskChannelKey ?: ""
    )

    /**
     * Takes the bundled interval's type and value as its default. No range is checked at this
     * point.
     */
    var updateCurrencyRateIntervalSec by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.updateCurrencyRateIntervalSec",
        default = globalSetting.updateCurrencyRateIntervalSec
    )

    var updateCurrencyRateShouldFrequentlyUpdate by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.updateCurrencyRateShouldFrequentlyUpdate",
        default = globalSetting.isUpdateCurrencyRateShouldFrequentlyUpdate
    )

    var monitorLaunchTimeIsEnable by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.monitorLaunchTime.isEnable",
        default = globalSetting.isMonitorLaunchTimeIsEnable
    )

    /**
     * Each threshold has its own key, so warning and critical values can be changed separately and
     * are not compared here.
     */
    var monitorLaunchTimeWarningThreshold by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.monitorLaunchTime.warningThreshold",
        default = globalSetting.monitorLaunchTimeWarningThreshold
    )

    var monitorLaunchTimeCriticalThreshold by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.monitorLaunchTime.criticalThreshold",
        default = globalSetting.monitorLaunchTimeCriticalThreshold
    )

    var monitorApiResponseTimeIsEnable by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.monitorApiResponseTime.isEnable",
        default = globalSetting.isMonitorApiResponseTimeIsEnable
    )

    /**
     * Element type used to decode the list of excluded version strings.
     */
    class ExcludedAppVersionsType : TypeToken<List<String>>()

    /**
     * Stored as a JSON array of version strings, and the bundled list is serialized once as the
     * default.
     */
    var monitorApiResponseTimeExcludedAppVersions: List<String> by TypedPreferenceDelegate(
        PreferenceDelegate(
            preferences = prefs,
            key = "com.torlanix.base.config.remoteconfig.monitorApiResponseTime.excludedAppVersions",
            default = gson.toJson(globalSetting.monitorApiResponseTimeExcludedAppVersions)
        ),
        type = ExcludedAppVersionsType().type
    )

    var monitorApiResponseTimeWarningThreshold by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.monitorApiResponseTime.warningThreshold",
        default = globalSetting.monitorApiResponseTimeWarningThreshold
    )

    /**
     * Like the launch-time critical threshold, this value is read and written under its own key
     * only.
     */
    var monitorApiResponseTimeCriticalThreshold by PreferenceDelegate(
        preferences = prefs,
        key = "com.torlanix.base.config.remoteconfig.monitorApiResponseTime.criticalThreshold",
        default = globalSetting.monitorApiResponseTimeCriticalThreshold
    )
}
