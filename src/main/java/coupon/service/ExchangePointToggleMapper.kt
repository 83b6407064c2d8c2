/*
 * Unpacks a refund point toggle response into return code, message and enabled. Any code other
 * than API0001 throws ApiErrorException with the message; otherwise it returns enabled, which may
 * be null.
 */
package coupon.service

import api.ApiReturnCode
import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse
import com.torlanix.data.model.newo2o.RefundEValleLorPointEnabled
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

internal object ExchangePointToggleMapper : Function1<RefundECouponExPointToggleResponse, RefundEValleLorPointEnabled?> {
    override fun invoke(response: RefundECouponExPointToggleResponse): RefundEValleLorPointEnabled? {
        val (returnCode, message, enabled) = response
        if (ApiReturnCode.API0001.toString() != returnCode) {
            throw ApiErrorException(message)
        }
        return enabled
    }
}
