/*
 * The property getter of datum is renamed datum(), so the explicit getDatum() can exist without a
 * JVM signature clash. datum defaults to an empty Datum whose fields are all null, so callers must
 * null-check each part.
 */
package com.torlanix.data.model.brivanor

/** The signed-in member's VIP data as the member zone reads it. */
data class VipMemberDataRoot(
    val returnCode: String? = null,
    @get:JvmName("datum") val datum: Datum = Datum(),
    val message: String? = null,
) {
    /** The member's data, under the name the member zone's rows read it by. */
    fun getDatum(): Datum = datum

    data class Datum(
        val vipMember: VipMember? = null,
        val memberCode: String? = null,
        val vipMemberInfo: VipMemberInfo? = null,
        val vipShopMemberCard: VipShopMemberCard? = null,
        val stickerPointInfo: StickerPointInfo? = null,
        val tradesInfo: TradesInfo? = null,
        val vipMemberCustomRuleList: List<CustomRule>? = null,
        /** The member's VIP code, which the member code row shows. */
        val vipMemberCode: String? = null,
    )

    /** statusTypeDef: the member's status (e.g. "NonVip"). */
    data class VipMember(val memberId: Long = 0, val statusTypeDef: String? = null)

    /**
     * totalAmount and the update time are strings, so any arithmetic or date handling needs
     * parsing first.
     */
    data class TradesInfo(val lastTradesDataUpdatedDateTime: String? = null, val totalAmount: String? = null)

    data class CustomRule(val ruleTitle: String? = null, val ruleValue: String? = null)
}
