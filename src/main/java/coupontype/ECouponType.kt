package coupontype

/** The kinds of e-coupon, as their type definitions name them. */
enum class ECouponType(val typeDef: String) {
    GENERAL("general"),
    SHIPPING("shipping"),
    DIRECT_GIFT("directgift"),
    CODE("code"),
    FIRST_DOWNLOAD("firstdownload"),
}
