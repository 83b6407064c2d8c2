/*
 * Both aliases point unchanged at the couponitems package's types.
 */
package bh

/** The coupon selector's rows under the name its view model uses. */
typealias CouponItem = couponitems.CouponItem

typealias CouponListRequest = couponitems.CouponListRequest
