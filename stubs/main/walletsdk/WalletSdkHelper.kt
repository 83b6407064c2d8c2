/*
 * Stand-in for the payments wallet SDK's entry point (served by no registry): it opens the
 * SDK's wallet screen (WalletActivity) through the launcher its host registered, and hands the
 * screen's result to the listener of the launch.
 */
package walletsdk

import android.content.Context
import androidx.activity.result.ActivityResultLauncher
import app.wallet.ui.ActivityResultData
import app.wallet.ui.CheckRequest
import app.wallet.ui.ResultHost
import app.wallet.ui.WalletResult
import app.wallet.prefs.WalletLocaleWriter
import app.wallet.prefs.WalletPreferences
import kotlinx.coroutines.runBlocking
import sdkconfig.LocaleValue
import wallet.WalletResultReceiver

class WalletSdkHelper(val locale: LocaleValue) : ResultHost, WalletResultReceiver {
    var context: Context? = null

    override lateinit var launcher: ActivityResultLauncher<CheckRequest>

    override var callback: ((ActivityResultData) -> Unit)? = null

    override val resultCallback: ((WalletResult) -> Unit)?
        get() = callback

    /** Runs the launch; the wallet screen's result then goes to listener. */
    fun launch(open: () -> Unit, listener: (WalletResult) -> Unit) {
        callback = { result -> result?.let(listener) }
        WalletLoggers.log("launch wallet (${locale.tag})")
        // The wallet screen shows the language it is launched in.
        context?.let { runBlocking { WalletLocaleWriter(WalletPreferences(it)).setLocale(locale) } }
        open()
    }
}
