/*
 * Kinds of coupon, with a lookup by name.
 */
package coupontypes

/** How a coupon is had: by code, offered by the shop, drawn, by points, or an older kind. */
enum class CardSwitchItemModel {
    Code,
    OfferBySystem,
    DrawOut,
    PointExchange,
    OtherOldType;

    companion object {
        /**
         * Compares against each entry's name, ignoring case. "pointexchange" gives PointExchange;
         * null, or an unknown name such as "Gift", gives null.
         */
        @JvmStatic
        fun from(name: String?): CardSwitchItemModel? = entries.firstOrNull { it.name.equals(name, true) }
    }
}
