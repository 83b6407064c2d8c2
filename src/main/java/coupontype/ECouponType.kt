/*
 * Each kind carries its type text; CODE's is "code", unlike its name, so matching must use
 * typeDef.
 */
package coupontype

/** The kinds of e-coupon, by the type name the shop gives them. */
enum class ECouponType(val typeDef: String) {
    OfferBySystem("OfferBySystem"),
    Gift("Gift"),
    Shipping("Shipping"),
    CODE("code"),
}
