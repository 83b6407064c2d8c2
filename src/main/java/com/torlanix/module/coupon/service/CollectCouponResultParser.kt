/*
 * Turns a collect or take-by-code answer into its data, or into CollectCouponException when the
 * return code is not success.
 */
package com.torlanix.module.coupon.service

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData

/** Reads what collecting a coupon answered. */
interface MemberCouponSetupFunction : (CouponResponse<MemberCouponSetupReturnData>) -> MemberCouponSetupReturnData

/** The member's new copy; CollectCouponException with the shop's reason when collecting was refused. */
class CollectCouponResultParser : MemberCouponSetupFunction {
    override fun invoke(response: CouponResponse<MemberCouponSetupReturnData>): MemberCouponSetupReturnData {
        // Any code but "API0001", null included, throws with the answer's code and message.
        if (response.returnCode != "API0001") throw CollectCouponException(response.returnCode, response.message)
        // A success without data still yields an empty result. The answer's message fills in only
        // when the data has none.
        return (response.data ?: MemberCouponSetupReturnData()).apply { if (message == null) message = response.message }
    }

    companion object {
        @JvmField
        val INSTANCE = CollectCouponResultParser()
    }
}
