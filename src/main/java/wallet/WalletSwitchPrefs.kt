package wallet

import android.content.Context
import app.thirdparty.auth.PreferenceDelegate

/**
 * Reads the wallet switch flag from its own preferences file.
 */
class WalletSwitchPrefs(private val context: Context) {
    /**
     * Lazy so the preferences are only opened on first use.
     */
    private val prefs by lazy { context.getSharedPreferences("com.torlanix.wallet.Switch", Context.MODE_PRIVATE) }

    /**
     * Defaults to false when the key has never been written.
     */
    private val isEnable: Boolean by PreferenceDelegate(prefs, "com.torlanix.wallet.Switch.isEnable", false)
}
