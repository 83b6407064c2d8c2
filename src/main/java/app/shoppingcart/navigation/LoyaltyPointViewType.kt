/*
 * Row forms are matched to the shop's string by exact, case-sensitive name.
 */
package app.shoppingcart.navigation

/** The form of the cart's loyalty points row, as the shop names it (LoyaltyPoint.viewType). */
enum class LoyaltyPointViewType {
    RedeemAllPoints,
    RedeemPartialOrAllPoints,
    RedeemedPoints,
    Unavailable,
    Hide,
    ;

    companion object {
        /**
         * A null or unknown name gives Hide; for example, "redeemedPoints" differs in case and
         * gives Hide.
         */
        fun from(name: String?): LoyaltyPointViewType = entries.firstOrNull { it.name == name } ?: Hide
    }
}
