/*
 * Returns the response data when the code is API0001 and a product list is present. Otherwise it
 * returns a new ECouponProductList of an empty list and 0, so null is never returned.
 */
package coupon.service

import api.ApiReturnCode
import com.torlanix.data.model.ecoupon.ECouponProductList
import com.torlanix.data.model.ecoupon.ECouponProductListReturnCode

internal object ProductListMapper : Function1<ECouponProductListReturnCode?, ECouponProductList?> {
    override fun invoke(
        response: ECouponProductListReturnCode?
    ): ECouponProductList? {
        return if (response?.returnCode == ApiReturnCode.API0001.toString()
            && response.data?.productList != null
        ) {
            response.data
        } else {
            ECouponProductList(
                emptyList(),
                0
            )
        }
    }
}
