/*
 * CouponObserver with no overrides, so it relies wholly on the interface's default behavior.
 */
package app.singleton;

import couponcore.CouponObserver;

public final class NoOpCouponObserver implements CouponObserver {
}
