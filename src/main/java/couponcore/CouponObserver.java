package couponcore;

/**
 * Hears of the coupon graph's changes; the default one hears nothing.
 */
public interface CouponObserver {
}
