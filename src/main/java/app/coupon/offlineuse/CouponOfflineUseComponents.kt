/*
 * Holds a Context and exposes a ServiceClient that is created on the first read of serviceClient
 * and reused afterwards.
 */
package app.coupon.offlineuse

import android.content.Context
import barcode.ServiceClient

class CouponOfflineUseComponents(
    val context: Context
) {

    /**
     * lazy() uses its default synchronized mode, so concurrent first reads still build a single
     * ServiceClient.
     */
    private val serviceLazy = lazy(ServiceInitializer)
    val serviceClient by serviceLazy

    private object ServiceInitializer : () -> ServiceClient {
        override fun invoke(): ServiceClient {
            return ServiceClient()
        }
    }
}
