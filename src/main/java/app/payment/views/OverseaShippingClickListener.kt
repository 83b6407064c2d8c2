/*
 * On click, builds a URL from the configured web host, the shop id and the EC01 shipping flag, and
 * opens it through AppUtils.
 */
package app.payment.views

import android.view.View
import c8.JsonSerializers
import com.torlanix.base.config.AppConfig
import com.torlanix.utils.AppUtils

class OverseaShippingClickListener(
    private val shopId: Int,
    private val isEC01Shipping: Boolean,
    private val view: PaymentOptionsView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val url = JsonSerializers.buildUrl(AppConfig.getWebHost(), shopId, isEC01Shipping)
        AppUtils.openUrl(view.context, url, true)
    }
}
