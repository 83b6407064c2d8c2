/*
 * Nests the profile as returnCode and a datum that holds the member's ids and codes, the VIP card
 * and personal info, each part nullable.
 */
package com.torlanix.data.model.member

/** The signed-in member's VIP profile. */
data class VipMemberData(
    val returnCode: String? = null,
    val datum: Datum? = null,
) {
    data class Datum(
        val vipMember: VipMember? = null,
        val memberCode: String? = null,
        val vipShopMemberCard: VipShopMemberCard? = null,
        val vipMemberCode: String? = null,
        val vipMemberInfo: VipMemberInfo? = null,
    )

    /**
     * memberId defaults to 0 when absent, and outerId to null.
     */
    data class VipMember(val memberId: Long = 0, val outerId: String? = null)

    /** The member's VIP card: its barcode and the barcode's type (its format, e.g. Code128). */
    data class VipShopMemberCard(val id: Long = 0, val name: String? = null, val barcode: String? = null, val barcodeType: String? = null)

    /**
     * gender is kept as a nullable Long code rather than as text.
     */
    data class VipMemberInfo(val fullName: String? = null, val gender: Long? = null)
}
