/*
 * The collect step's mapping function: it lets CollectCouponResultParser check the response, then
 * yields an empty store name.
 */
package coupon.service

import com.torlanix.data.model.ecoupon.MemberCouponSetupReturnData
import com.torlanix.module.coupon.service.CollectCouponResultParser
import com.torlanix.module.coupon.service.CouponResponse

/**
 * The store a coupon was collected for, out of the shop's answer of collecting it: none (empty),
 * as a coupon collected in the app is for no store; a refusal fails with CollectCouponException.
 */
class VoidCallback : (Any?) -> String {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(response: Any?): String {
        // Whatever the parser throws propagates before the empty result is returned.
        CollectCouponResultParser.INSTANCE(response as CouponResponse<MemberCouponSetupReturnData>)
        return ""
    }
}
