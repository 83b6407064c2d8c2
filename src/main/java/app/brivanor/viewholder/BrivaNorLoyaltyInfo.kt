package app.brivanor.viewholder

/**
 * A null subPoint means there is no sub text beside the point.
 */
data class BrivaNorLoyaltyInfo(
    val title: String,
    val point: String,
    val subPoint: String? = null,
    val onClickListener: () -> Unit
)
