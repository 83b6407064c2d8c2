/*
 * Bundles shop settings, CMS state, promotion, referrer, store-list and member-card inputs. All
 * nine fields are nullable, and the member-card module config stays an untyped string-keyed map.
 */
package app.welcome.config

data class WelcomeComposeData(
    val shopContract: ShopContract?,
    val shopContractSetting: ShopContractSetting?,
    val shopStaticSetting: ShopStaticSetting?,
    val cmsState: CmsState?,
    val promoteCodeSetting: PromoteCodeSetting?,
    val referrerInfo: ReferrerInfo?,
    val displayStoreListSetting: DisplayStoreListSetting?,
    val memberCardLevelDataList: List<MemberCardLevelData>?,
    val homePageMemberCardModuleConfig: Map<String, Any>?
)
