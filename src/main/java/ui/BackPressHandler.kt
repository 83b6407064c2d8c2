/*
 * Takes over the back press while the WebView shows a WeChat Pay return page. With no currentUrl
 * saved on the processor, it shows a dialog wired to OrderListClickListener. Otherwise it loads
 * the saved URL and clears the history, so back does not step into the payment pages. Any other
 * URL is logged and the press is left to the default handling.
 */
package ui

import app.backpress.BackPressInterceptor
import com.torlanix.utils.DialogUtils
import handlers.DialogClickListener
import app.handlers.StringResources
import app.shoppingcart.registration.StringResourceIds
import urlutils.isWeChatPayReturn
import urlutils.logUrl

class BackPressHandler(
    private val getCurrentUrl: () -> String,
    private val host: WeChatPayProcessor,
    private val loadUrl: (String) -> Unit,
    private val clearHistory: () -> Unit,
) : BackPressInterceptor {
    override fun consumesBack(): Boolean {
        val url = getCurrentUrl()
        val consumes = if (isWeChatPayReturn(url)) {
            // WeChatPayReceiver sets currentUrl to empty when a result carries none, and that
            // empty value leads to the dialog.
            if (host.currentUrl.isEmpty()) {
                DialogUtils.showDialog(
                    host.activity,
                    OrderListClickListener(host.activity),
                    DialogClickListener(1),
                    null,
                    host.activity.getString(StringResourceIds.pay_ready_back_press_msg),
                    host.activity.getString(StringResources.ok),
                    host.activity.getString(StringResources.cancel),
                )
            } else {
                loadUrl(host.currentUrl)
                clearHistory()
            }
            // The press is consumed in both branches, so the default back handling does not run on
            // a return page.
            true
        } else {
            logUrl(url)
            false
        }
        return consumes
    }
}
