package com.torlanix.backinstockalert.dialog

import android.content.Context
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.handlers.StringResources
import app.webapi.continuation.ApiClientProvider
import com.torlanix.backinstockalert.BackInStockReply
import com.torlanix.backinstockalert.BackInStockRequest
import com.torlanix.nineyirouter.RouterHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import routes.RouteNames

/**
 * Turns a member's back-in-stock alert on a sold-out SKU on or off, and says how it went. A guest
 * is sent to sign in first.
 */
class BackInStockHelper(val context: Context) {
    /** Where the alert was asked from, for analytics. */
    var from: String? = null

    /** Told whether an alert was turned on (true) or off (false), when that worked. */
    var listener: ((Boolean) -> Unit)? = null

    fun addBackInStockAlert(salePageId: String, skuId: String, callback: (() -> Unit)?) =
        call(true, salePageId, skuId, callback)

    fun cancelBackInStockAlert(salePageId: String, skuId: String, callback: (() -> Unit)?) =
        call(false, salePageId, skuId, callback)

    private fun call(add: Boolean, salePageId: String, skuId: String, callback: (() -> Unit)?) {
        val request = BackInStockRequest(salePageId.toInt(), skuId.toInt())
        scope().launch {
            val reply: BackInStockReply? = runCatching {
                val api = ApiClientProvider.getSalePageApi()
                (if (add) api.addBackInStockAlert(request) else api.cancelBackInStockAlert(request)).body()
            }.getOrNull()
            when (reply?.returnCode) {
                "API0001" -> {
                    toast(if (add) StringResources.back_in_stock_alert_added else StringResources.back_in_stock_alert_cancelled)
                    listener?.invoke(add)
                    callback?.invoke()
                }
                "API0002" -> {
                    toast(StringResources.back_in_stock_alert_login)
                    RouterHelper.build(RouteNames.routingLoginMainActivity).navigate(context, null)
                }
                else -> toast(StringResources.network_error)
            }
        }
    }

    private fun scope(): CoroutineScope = (context as? LifecycleOwner)?.lifecycleScope ?: MainScope()

    private fun toast(message: Int) = Toast.makeText(context.applicationContext, message, Toast.LENGTH_SHORT).show()
}
