package coupondetail;

/**
 * The coupon detail screen's module: its factories build the page's view and presenter
 * themselves, so it holds nothing.
 */
public final class CouponDetailModule {
}
