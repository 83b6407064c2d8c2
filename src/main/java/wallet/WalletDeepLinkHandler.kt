/*
 * Claims intents whose data URL DeepLinkParser recognises and handles them by opening the wallet's
 * OpenUrl page with that URL.
 */
package wallet

import android.content.Intent
import com.payments91app.sdk.wallet.DeepLinkParser
import common.IntentHandler

/** Routes wallet deep links to the wallet launcher */
class WalletDeepLinkHandler(private val launcher: WalletLauncher) : IntentHandler {
    override fun canHandle(intent: Intent?): Boolean {
        // A null intent, or one without data, is never claimed.
        val url = intent?.dataString ?: return false
        return DeepLinkParser.parse(url) != null
    }

    override fun getPriority(): Int = 0

    /**
     * The returned lambda does the launch only when invoked, with launch's default flags, and
     * always returns true.
     */
    override fun handle(intent: Intent?): () -> Boolean = {
        WalletLauncher.WalletNavigator.launchFromDefault(launcher, WalletPage.OpenUrl(intent?.dataString))
        true
    }
}
