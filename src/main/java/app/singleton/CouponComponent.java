package app.singleton;

/**
 * A coupon graph as ServiceHolder keeps it; the screens cast it to the component they build from.
 */
public interface CouponComponent {
}
