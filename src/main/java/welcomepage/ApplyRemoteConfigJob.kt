/*
 * Fetches the remote config through the view model's repository and copies it into the app's
 * global config. The persisted-query flag is always set, while every other value is written to the
 * remote config store only when the result carries a remote config. Most values go through the
 * store's properties, but the three outfit-module values are written straight to its prefs and
 * only when present.
 */
package welcomepage

import com.google.gson.Gson
import com.torlanix.base.config.AppConfig

class ApplyRemoteConfigJob(
    private val viewModel: WelcomePageViewModel
) {
    suspend fun run() {
        val repository = viewModel.repository

        val result =
            repository.fetchRemoteConfig()

        // Set before the null check, so it is updated even when the result has no remote config.
        AppConfig.isPersistedQueryEnabled = result.isPersistedQueryEnabled

        with(AppConfig.getRemoteConfigStore()) {
            // A null remote config leaves every store value as it was before this call.
            result.remoteConfig?.let { remoteConfig ->
                isBrandIdentityFixed = remoteConfig.isBrandIdentityFixed
                isBoardModuleEnabled = remoteConfig.isBoardModuleEnabled
                isInAppUpdateEnabled = remoteConfig.isInAppUpdateEnabled
                isRecaptchaEnabled = remoteConfig.isRecaptchaEnabled
                isSessionManagementEnabled = remoteConfig.isSessionManagementEnabled
                isNonHttpsExternalBrowserEnabled = remoteConfig.isNonHttpsExternalBrowserEnabled
                sessionManagementLoginCheckList = remoteConfig.sessionManagementLoginCheckList
                isAppProxyLoggerEnabled = remoteConfig.isAppProxyLoggerEnabled
                appProxyLoggerDomain = remoteConfig.appProxyLoggerDomain
                // The accepted event list becomes a lookup map with each event mapped to true,
                // e.g. [a, b] gives {a=true, b=true}; a repeated event collapses into one key.
                appProxyLoggerAcceptEvents =
                    remoteConfig.appProxyLoggerAcceptEvents.associateWith { true }
                isDefaultPreciseSearch = remoteConfig.isDefaultPreciseSearch
                isSmartTagEnabled = remoteConfig.isSmartTagEnabled
                searchOrderByList = remoteConfig.searchOrderByList
                isThirdPartyLoginWithCCTEnable = remoteConfig.isThirdPartyLoginWithCCTEnable
                isStoreStockEnabled = remoteConfig.isStoreStockEnabled
                homePageMemberCardModuleEnabled = remoteConfig.isHomePageMemberCardModuleEnabled
                cmsHeaderALayoutType = remoteConfig.cmsHeaderALayoutType
                pinnedFABAnimationEnabled = remoteConfig.isPinnedFABAnimationEnabled
                omnichatFABIsEnable = remoteConfig.isOmnichatFABIsEnable
                // A null key is stored as an empty string, so none of the three key values written
                // here is ever null.
                omnichatAppKey = remoteConfig.omnichatAppKey.orEmpty()
                omnichatSsoKey = remoteConfig.omnichatSsoKey.orEmpty()
                zendeskFABIsEnable = remoteConfig.isZendeskFABIsEnable
                zendeskChannelKey = remoteConfig.zendeskChannelKey.orEmpty()
                updateCurrencyRateIntervalSec = remoteConfig.updateCurrencyRateIntervalSec
                updateCurrencyRateShouldFrequentlyUpdate =
                    remoteConfig.isUpdateCurrencyRateShouldFrequentlyUpdate
                monitorLaunchTimeIsEnable = remoteConfig.isMonitorLaunchTimeIsEnable
                monitorLaunchTimeWarningThreshold = remoteConfig.monitorLaunchTimeWarningThreshold
                monitorLaunchTimeCriticalThreshold =
                    remoteConfig.monitorLaunchTimeCriticalThreshold
                monitorApiResponseTimeIsEnable = remoteConfig.isMonitorApiResponseTimeIsEnable
                monitorApiResponseTimeExcludedAppVersions =
                    remoteConfig.monitorApiResponseTimeExcludedAppVersions
                monitorApiResponseTimeWarningThreshold =
                    remoteConfig.monitorApiResponseTimeWarningThreshold
                monitorApiResponseTimeCriticalThreshold =
                    remoteConfig.monitorApiResponseTimeCriticalThreshold
                // commit writes synchronously on the calling thread; a null value skips the write
                // and keeps whatever was stored before.
                remoteConfig.outfitModuleIsEnable?.also { value ->
                    prefs.edit().putBoolean("com.torlanix.base.config.remoteconfig.outfitModule.isEnable", value).commit()
                }
                remoteConfig.outfitModuleName?.also { value ->
                    prefs.edit().putString("com.torlanix.base.config.remoteconfig.outfitModuleName", value).commit()
                }
                // The metadata object is serialized to a JSON string with Gson, because shared
                // preferences store only primitives and strings.
                remoteConfig.outfitModuleMetaData?.also { value ->
                    prefs.edit()
                        .putString("com.torlanix.base.config.remoteconfig.outfitModule.metaData", Gson().toJson(value)).commit()
                }
            }
        }
    }
}
