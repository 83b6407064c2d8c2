/*
 * Null-tolerant checks on a VipMemberSetting: a missing member, card id or required-column list
 * makes each check false.
 */
package com.torlanix.brivanor.v2

import com.torlanix.data.model.brivanor.VipMemberItemCommon
import com.torlanix.data.model.brivanor.VipMemberSetting

/** Rules of the member's fields. */
object BrivaNorV2Utils {
    /** The member has opened the VIP card. */
    @JvmStatic
    fun hasVipCard(member: VipMemberSetting?): Boolean = (member?.vipShopMemberCardId ?: 0) > 0

    /** The shop requires one of the address columns. */
    @JvmStatic
    fun isAddressRequired(member: VipMemberSetting?): Boolean =
        requiredColumns(member).map { VipMemberItemCommon(it) }.any(app.brivanor.filter.AddressColumnMatcher)

    /** The shop requires the member's name. */
    @JvmStatic
    fun isNameRequired(member: VipMemberSetting?): Boolean = "FullName" in requiredColumns(member)

    /**
     * A null member, entity or list yields an empty list. isAddressRequired wraps each name in
     * VipMemberItemCommon for AddressColumnMatcher.
     */
    private fun requiredColumns(member: VipMemberSetting?): List<String> = member?.registrationSettingEntity?.requiredColumns.orEmpty()
}
