/*
 * Returns the response data list, or a new empty ArrayList when the response is null or its data
 * is empty.
 */
package coupon.service

import com.torlanix.data.model.newo2o.LocationDetailListResponse

internal object LocationDetailListMapper : Function1<LocationDetailListResponse?, List<CouponLocationDetail>> {
    override fun invoke(response: LocationDetailListResponse?): List<CouponLocationDetail> {
        return (response?.takeIf { !it.data.isEmpty() }?.data ?: arrayListOf())
    }
}
