/*
 * Gathers the IDs of the given coupons, sends them to the transferred-coupon lookup for the
 * configured shop and returns the coupon IDs that the lookup reports.
 */
package coupon.list

internal suspend fun fetchTransferredCouponList(
    repo: CouponListRepo,
    coupons: List<com.torlanix.data.model.ecoupon.v2.Coupon>
): List<Long> {
    val couponIds = ArrayList<Long>()

    for (coupon in coupons) {
        val couponId = coupon.couponId

        // Coupons without an ID are skipped, so empty input still sends an empty ID list.
        if (couponId != null) {
            couponIds.add(couponId)
        }
    }

    return repo.memberCouponApi.getTransferredCouponList(
        shopId = com.torlanix.base.config.AppConfig.shopId,
        couponIds = couponIds
    ).data
        ?.couponIdList
        ?: emptyList()
}
