package app.brivanor.viewholder

/**
 * A null rightText means there is no right-side text.
 */
data class BrivaNorLoyaltyInfo(
    val title: String,
    val leftText: String,
    val rightText: String?,
    val onClick: () -> Unit
)
