package com.torlanix.brivanor.v2

import com.torlanix.data.model.brivanor.VipMemberSetting

/** Rules of the member's fields. */
object BrivaNorV2Utils {
    /** The member has opened the VIP card. */
    @JvmStatic
    fun hasVipCard(member: VipMemberSetting?): Boolean = (member?.vipShopMemberCardId ?: 0) > 0
}
