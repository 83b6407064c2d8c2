/*
 * Fetches welcome-page data, may swap in member-tier styling, then copies its fields into many
 * preference and config singletons. The first block may rebind welcomePageData to a copy, and the
 * second block reads that rebound value, so the two blocks must run in this order. Each nullable
 * section is skipped when its value is absent. The exception is third-party auth, which resets a
 * flag and then throws.
 */
package welcomepage

import app.handlers.AppState
import com.torlanix.base.config.CmsConfig
import com.torlanix.base.config.ContractPrefs
import com.torlanix.base.config.DisplayStoreListConfig
import com.torlanix.base.config.ReferrerConfig
import com.torlanix.cms.CmsContext
import com.torlanix.shopapp.ShopContractSettingUtils
import member.FeatureFlags
import almefen.InviteCodePrefs
import js.s0_2
import app.thirdparty.auth.ThirdPartyAuthSettings
import analytics.AnalyticsTracker

internal suspend fun welcomePageDataCoroutine(viewModel: WelcomePageViewModel) {
    val context = viewModel.repository.context
    // Declared as var because the member-tier block may replace it with a copy.
    var welcomePageData = viewModel.repository.getWelcomePageData()

    welcomePageData.apply {
        // Apply the CMS styles of the member's card level
        memberCardLevelDataList?.let { memberLevelList ->
            if (memberLevelList.isNotEmpty() && FeatureFlags.isMemberTierEnabled()) {
                // This extra repository call happens only when the card-level list is non-empty
                // and the tier feature flag is on.
                val memberLevel = viewModel.repository.getCrmMemberTier().Data.MemberCardLevel
                // When no level matches, this is null, so the visuals stay as they are and the
                // module config set below becomes null.
                val memberLevelData = memberLevelList.find { it.memberCardLevel == memberLevel }
                val mainVisData = memberLevelData?.visualData
                // A null cmsState stays null in the copy; otherwise both style fields are replaced
                // by the results of s0_2.i applied to the tier's visual data.
                val mainCmsState = cmsState?.let {
                    if (mainVisData != null) {
                        it.copy(
                            themeColorInfo = s0_2.i(it.themeColorInfo, mainVisData.themeColorInfo),
                            globalStyleData = s0_2.i(it.globalStyleData, mainVisData.globalStyleData)
                        )
                    } else {
                        it
                    }
                }

                // Inside apply, this is still the data fetched at the start, so the copy keeps
                // every other field of that original.
                welcomePageData = this.copy(
                    cmsState = mainCmsState,
                    homePageMemberCardModuleConfig = memberLevelData?.moduleConfig
                )
            }
        }
    }

    // This block runs on the value that may have been rebound, so the tier-specific cmsState and
    // module config are what get stored.
    welcomePageData.apply {
        // ContractPrefs
        this.shopContract?.let { shopContract ->
            ContractPrefs.get(context).apply {
                this.isLocationMember = shopContract.locationMember
                this.isMemberModule = shopContract.memberModule
            }
        }

        // ContractSetting
        this.shopContractSetting?.let { shopContractSetting ->
            ShopContractSettingUtils.saveCrmEnabled(AppState.context, shopContractSetting.isCrmEnable)
        }

        // ThirdPartyAuthSetting
        this.shopStaticSetting?.let { shopStaticSetting ->
            ThirdPartyAuthSettings.getInstance(context).apply {
                this.isThirdPartyAuthEnable = shopStaticSetting.isThirdPartyAppSSOEnabled

                // A null flag sets isUseThirdPartyLogin to false and then throws, which skips
                // every later section of this function.
                shopStaticSetting.isThirdPartyBasedAuthEnabled
                        ?.let { this.isUseThirdPartyLogin = it }
                        ?: kotlin.run {
                            this.isUseThirdPartyLogin = false
                            throw(Exception("WelcomePage: set isThirdPartyBasedAuthEnabled failed!"))
                        }
            }
        }

        // CMS: enable or not
        this.cmsState?.let {
            with(CmsContext.getInstance()) {
                updateCmsData(it.themeColorInfo)
                updateCmsData(it.globalStyleData)
            }

            with(CmsConfig.get()) {
                // The boolean is committed to preferences before enable is set; a null enable
                // state only logs an exception and leaves both unchanged.
                it.enableState?.let { currentEnableState ->
                    preferences.edit()
                            .putBoolean("com.torlanix.shopapp.cms.hascms", currentEnableState)
                            .commit()

                    enable = currentEnableState
                } ?: run {
                    AnalyticsTracker.getInstance().logException(
                            Exception("CmsConfig error, Exception: CMS enable state get null")
                    )
                }
            }
        }

        // InviteCodePrefs
        this.promoteCodeSetting?.let {
            InviteCodePrefs(context).isMGOEnabled = it.enabled
        }

        // ReferrerConfig
        this.referrerInfo?.let {
            ReferrerConfig.get(context).referrer = it.referrer
        }

        // DisplayStoreListConfig
        this.displayStoreListSetting?.let {
            DisplayStoreListConfig.get(context).isDisplayEnabled = it.enabled
        }

        // CMS: modules config
        this.homePageMemberCardModuleConfig?.let { configs ->
            val cmsContext = CmsContext.getInstance()
            val cyriRaConfig = CmsConfig.get()

            // Only String values are stored, each under its own key with a separate commit; values
            // of other types are skipped, and a null preferences object skips them all.
            configs.forEach { (key, value) ->
                if (value is String) {
                    cyriRaConfig.preferences
                            ?.let { preferences ->
                                preferences.edit()
                                        .putString(key, value.toString())
                                        .commit()
                            }
                }
            }
        }
    }
}
