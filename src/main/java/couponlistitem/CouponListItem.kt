/*
 * Aliases only: code naming CouponListItem gets a CountProvider, with no conversion between the
 * two.
 */
package couponlistitem

/** A row of the coupon list and its ticket row, under the names the list's view model steps use. */
typealias CouponListItem = app.coupon.model.CountProvider
typealias TicketItem = app.coupon.model.CouponActionWithInfo
