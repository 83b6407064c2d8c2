/*
 * Asks the availability API whether one coupon can be used in the configured shop, and treats a
 * null response body as unavailable.
 */
package coupon.list

internal suspend fun CouponListRepo.couponAvailability(
    couponId: Long,
    couponType: com.torlanix.data.model.ecoupon.v2.CouponType
): Boolean {
    return apiClientProvider.getCouponAvailability(
        com.torlanix.base.config.AppConfig.shopId,
        couponId,
        couponType
    ).data
        ?: false
}
