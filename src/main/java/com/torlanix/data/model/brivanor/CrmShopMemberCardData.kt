/*
 * Wraps the member card settings; only the info page URL is held, and both levels may be null.
 */
package com.torlanix.data.model.brivanor

data class CrmShopMemberCardData(
    val MemberCardSetting: Setting? = null,
) {
    /** CustomInfoPageUrl: the page the member zone's level description opens. */
    data class Setting(val CustomInfoPageUrl: String? = null)
}
