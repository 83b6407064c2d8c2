/*
 * Catches WebView navigation to the configured WeChat Pay HK payment URL. It routes that URL out
 * through ECouponDialog.newRoute with the VIEW action and a new-task flag, starting from the host
 * activity. It returns true so the request counts as handled. For any other URL it returns false,
 * leaving the request to other handling.
 */
package ui

import android.content.Intent
import android.webkit.WebResourceRequest
import com.torlanix.base.config.AppConfig
import coupon.ECouponDialog
import app.globalization.PaymentType
import urloverride.UrlOverrider
import urlutils.normalize
import webevent.EventScope

class WeChatPayUrlOverrider(
    private val host: WeChatPayProcessor,
) : UrlOverrider {
    override fun overrideUrl(scope: EventScope, request: WebResourceRequest?): Boolean {
        val url = request?.url?.toString()?.normalize() ?: ""
        val payment = AppConfig.getPaymentConfig(PaymentType.WeChatPayHK)
        // The prefix match ignores case. With no WeChatPayHK payment config, no request is
        // overridden.
        return if (payment != null && url.startsWith(payment.url, ignoreCase = true)) {
            ECouponDialog.newRoute(url, Intent.FLAG_ACTIVITY_NEW_TASK, "android.intent.action.VIEW", 20)
                .navigate(host.activity, null)
            true
        } else {
            false
        }
    }
}
