/*
 * Maps a profile's type name to a kind.
 */
package shipping

/** The kinds of shipping profile, by the type name the shop gives them. */
enum class ShippingProfileType {
    Home,
    CVS,
    Oversea,
    DigitalDelivery,
    Unknown;

    companion object {
        /**
         * The match ignores case, so "cvs" gives CVS. A null or unmatched name gives Unknown.
         */
        fun fromTypeDef(typeDef: String?): ShippingProfileType = entries.firstOrNull { it.name.equals(typeDef, true) } ?: Unknown
    }
}
