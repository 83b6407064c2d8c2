/*
 * Fills a SharePageNavigator with the shop's name as the title and its web host as the message,
 * then starts it.
 */
package share

import android.content.Context
import com.torlanix.base.config.AppConfig
import sharepage.SharePageNavigator

/** Shares the shop: its name and its web address, through the phone's share sheet. */
object ShareHelper {
    @JvmStatic
    fun share(context: Context?) {
        // A null context shares nothing.
        val from = context ?: return
        SharePageNavigator.Builder().apply {
            title = AppConfig.shopName
            message = AppConfig.webHost()
        }.build().start(from)
    }
}
