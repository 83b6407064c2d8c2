/*
 * Mutable holder for one AppSettings value, with no checks.
 */
package app.singleton;

import app.coupon.AppSettings;

public final class CouponUseBuilder {
    public AppSettings appSettings;

}
