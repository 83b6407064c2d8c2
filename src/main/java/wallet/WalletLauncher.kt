package wallet

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import com.torlanix.base.config.AppConfig
import app.wallet.ui.WalletResult

/**
 * Entry point for launching wallet-related flows.
 */
interface WalletLauncher {
    // <editor-fold desc="FEATURE FLAGS">
    object WalletFeatureFlags {
        @JvmStatic
        fun isWalletEnabled(): Boolean {
            // Read on each call, so the current CMS config decides.
            val cmsFeature = AppConfig.getAppSettings().getCmsConfig().getFeature()
            return cmsFeature.isWalletEnabled()
        }
    }
    // </editor-fold>

    // <editor-fold desc="NAVIGATOR">
    object WalletNavigator {
        fun launchFromDefault(launcher: WalletLauncher, navigation: WalletPage) {
            launcher.launch(navigation)
        }
    }
    // </editor-fold>

    // <editor-fold desc="PUBLIC METHODS">
    /**
     * Launch a wallet flow.
     *
     * @param pageType which WalletPage to open
     * @param shouldVerify whether to go to the verify step
     * @param shouldWelcome whether to go to the welcome step
     */
    fun launch(
        pageType: WalletPage,
        // Default launches always verify; the welcome step follows the CMS setting.
        shouldVerify: Boolean = true,
        shouldWelcome: Boolean = AppConfig.getAppSettings().getCmsConfig().getFeature().isWalletWelcomeEnabled(),
    )

    /**
     * Optional: start observing internal wallet events.
     */
    fun observe(lifecycleOwner: LifecycleOwner)

    /**
     * Optional: register a single global result listener.
     */
    fun setResultListener(listener: (WalletResult) -> Unit)

    /**
     * Optional: register a global loading listener.
     *
     * Legacy path will never call it.
     */
    fun setLoadingListener(listener: (Boolean) -> Unit)

    /**
     * Open a wallet-related deep link
     */
    fun openUrl(context: Context, redirectUrl: String)
    // </editor-fold>
}
