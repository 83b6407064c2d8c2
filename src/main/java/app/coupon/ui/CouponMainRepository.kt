/*
 * Asks the API whether the point-exchange coupon should be shown for the configured shop and
 * reduces every outcome to a Boolean.
 */
package app.coupon.ui

import android.content.Context
import apicode.ApiReturnCode
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import app.webapi.continuation.ApiClientProvider
import pointexchange.PointExchangeRepository

internal class CouponMainRepository(
    context: Context,
) {
    private val appConfig = AppConfig
    private val apiHolder = ApiClientProvider
    private val pointExchangeRepo = PointExchangeRepository(context)

    suspend fun isPointExchangeCouponEnabled(): Boolean {
        return try {
            val response =
                apiHolder.getApiClient().getVIPMemberDisplaySettings(appConfig.shopId)

            val body: VIPMemberDisplaySettings? = response.body()
            // The setting is used only for a non-null body whose return code is API0001; any other
            // code or an empty body means false.
            if (body != null && body.returnCode == ApiReturnCode.API0001.toString()) {
                body.data.IsShowPointExchangeECoupon
            } else {
                false
            }
        } catch (e: Throwable) {
            false
        }
    }
}
