package app.wallet.ui

import android.content.Context
import com.payments91app.sdk.wallet.BiometricVault

/** The device's side of the wallet's state: whether its biometric unlock works. */
class DefaultWalletStateSource(private val context: Context) {
    /** The device offers strong biometrics and the wallet keeps its passcode under the biometric key. */
    fun isBiometricReady(): Boolean = BiometricVault(context).let { it.offered && it.hasPasscode }
}
