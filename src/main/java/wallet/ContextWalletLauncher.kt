package wallet

import android.app.Activity
import android.content.Context
import androidx.lifecycle.LifecycleOwner
import app.wallet.ui.WalletResult

/**
 * 只持有 context 的 wallet launcher: no network, no navigation.
 */
class ContextWalletLauncher(
    private val context: Context,
) : WalletLauncher {

    private var resultListener: ((WalletResult) -> Unit)? = null

    /**
     * Never opens anything; it only reports a Fail result, and only when the context is an
     * Activity.
     */
    override fun launch(
        pageType: WalletPage,
        shouldVerify: Boolean,
        shouldWelcome: Boolean,
    ) {
        (context as? Activity)?.runOnUiThread {
            // Does nothing if no result listener was set before launch.
            resultListener?.invoke(WalletResult.Fail())
        }
    }

    override fun observe(lifecycleOwner: LifecycleOwner) {
        // nothing to observe in legacy path
    }

    override fun setResultListener(listener: (WalletResult) -> Unit) {
        this.resultListener = listener
    }

    override fun setLoadingListener(listener: (Boolean) -> Unit) {
        // legacy path has no loading
    }

    // context path 不處理 deeplink
    override fun openUrl(context: Context, redirectUrl: String) = Unit
}
