/*
 * Handles the result of biometric encryption: success notifies the fragment, and any other result
 * shows an error dialog that offers a retry.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.EncryptFragment

internal class BiometricEncryptResultHandler(private val fragment: EncryptFragment, private val state: DefaultWalletStateSource) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        if (result == BiometricResult.Success)
            fragment.onEncryptSuccess()
        else
            fragment.requireActivity().showErrorDialog(desc = fragment.getString(StringResIds.biometrics_encrypt_fail), positiveListener = EncryptRetryListener(fragment))
        // This runs for every result, so biometricEnabled shows the current readiness even after a
        // failure.
        fragment.viewModel.value.biometricEnabled.value = state.isBiometricReady()
    }
}
