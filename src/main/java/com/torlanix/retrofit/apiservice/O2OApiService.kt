/*
 * Declares two Rx store look-ups by shopId for TorlaNixApiClient.o2oService; each Flowable sends
 * its GET on subscription and errors on a non-2xx status.
 */
package com.torlanix.retrofit.apiservice

import com.torlanix.data.model.newo2o.LocationListRoot
import com.torlanix.data.model.newo2o.RefundECouponExPointToggleResponse
import io.reactivex.Flowable
import retrofit2.http.GET
import retrofit2.http.Query

/** The shop's store (O2O) endpoints the coupons use. */
interface O2OApiService {
    @GET("api/o2o/refund-point-enabled")
    fun getRefundEValleLorPointEnabled(@Query("shopId") shopId: Int): Flowable<RefundECouponExPointToggleResponse>

    @GET("api/o2o/locations")
    fun getLocationList(@Query("shopId") shopId: Int): Flowable<LocationListRoot>
}
