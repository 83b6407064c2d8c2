/*
 * memberCouponSetupItem starts as an empty item with zero ids, so a memberECouponId of 0 marks an
 * answer that carried no copy.
 */
package com.torlanix.data.model.ecoupon

/** What collecting a coupon answers: the shop's message and the member's new copy. */
class MemberCouponSetupReturnData {
    @JvmField var message: String? = null
    @JvmField var memberCouponSetupItem: MemberCouponSetupItem = MemberCouponSetupItem()

    class MemberCouponSetupItem {
        @JvmField var memberECouponId: Long = 0
        @JvmField var eCouponId: Long = 0
        @JvmField var eCouponType: String? = null
    }
}
