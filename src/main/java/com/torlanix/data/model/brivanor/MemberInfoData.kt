package com.torlanix.data.model.brivanor

/** The member's bound membership cards, as the card API answers them. */
class MemberInfoData(private val returnCode: String? = null, @get:JvmName("dataValue") val data: MemberInfo? = null) {
    fun getData(): MemberInfo? = data

    class MemberInfo(@get:JvmName("membershipCardsValue") val membershipCards: List<MembershipCard>? = null) {
        fun getMembershipCards(): List<MembershipCard>? = membershipCards
    }

    /** One bound card: its code, the meta (kind) it is of, and whether it is the default or an online card. */
    class MembershipCard(
        @get:JvmName("membershipCardCodeValue") val membershipCardCode: String = "",
        @get:JvmName("cardMetaIdValue") val cardMetaId: Int = 0,
        @get:JvmName("isDefaultValue") val isDefault: Boolean = false,
        @get:JvmName("isOnlineValue") val isOnline: Boolean = false,
    ) {
        fun getMembershipCardCode(): String = membershipCardCode
        fun getCardMetaId(): Int = cardMetaId
        fun isDefault(): Boolean = isDefault
        fun isOnline(): Boolean = isOnline
    }
}
