/*
 * Holds the member zone's photo url, empty by default, and an optional card with its id, number
 * and barcode text.
 */
package promotion

/** The member's photo and its default membership card, as the member zone shows them. */
data class MemberProfile(
    val avatarUrl: String = "",
    val membershipCardInfo: MembershipCardInfo? = null,
) {
    data class MembershipCardInfo(
        val membershipCardId: Int,
        val membershipCardNo: String,
        val membershipCardBarCode: String,
    )
}
