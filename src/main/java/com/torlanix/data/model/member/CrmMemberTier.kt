/*
 * The defaults give card level 0 when the answer carries no tier data.
 */
package com.torlanix.data.model.member

/** The member's card level in the shop's CRM. */
data class CrmMemberTier(val Data: TierData = TierData()) {
    data class TierData(val MemberCardLevel: Int = 0)
}
