/*
 * Keeps one process-wide, mutable CouponComponent reference, null until assigned.
 */
package app.singleton

internal object ServiceHolder {
  @JvmField var component: CouponComponent? = null
}
