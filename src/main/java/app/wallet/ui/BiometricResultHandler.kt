package app.wallet.ui

import com.payments91app.sdk.wallet.ConfirmDialog
import com.payments91app.sdk.wallet.DeleteCreditCardFragment

/**
 * Maps the result of a biometric decrypt on the delete-card screen to a dialog or a refresh of the
 * biometric flag.
 */
internal class BiometricResultHandler(private val fragment: DeleteCreditCardFragment, private val state: DefaultWalletStateSource) : (BiometricResult) -> Unit {
    override fun invoke(result: BiometricResult) {
        when (result) {
            // Temporary failure: offer a retry or passcode entry instead
            BiometricResult.CurrentError -> {
                // The retry button reruns the decrypt and the other button dismisses, so the user
                // can fall back to the passcode.
                ConfirmDialog().apply {
                    title = fragment.getString(StringResIds.biometrics_fail_title)
                    desc = fragment.getString(StringResIds.biometrics_decrypt_temp_fail_desc)
                    positiveText = fragment.getString(StringResIds.biometrics_decrypt_again)
                    positiveListener = RefreshAction(fragment)
                    negativeText = fragment.getString(StringResIds.biometrics_enter_passcode)
                    negativeListener = CancelListener
                }.showDialogSafely(fragment.requireActivity().supportFragmentManager, "wallet.biometrics")
            }

            // Success comes here only when the passcode it opened can't be read, so it shows the
            // same failure dialog as a cancel or reset.
            BiometricResult.Cancel, BiometricResult.Success, BiometricResult.ResetBiometrics, BiometricResult.NeedUserSetting -> {
                fragment.requireActivity().showErrorDialog(fragment.getString(StringResIds.biometrics_fail_title), fragment.getString(StringResIds.biometrics_decrypt_fail_desc))
                // Re-reads readiness because a reset or a missing device setting can turn
                // biometrics off.
                fragment.activityViewModel.value.biometricEnabled.value = state.isBiometricReady()
            }

            else -> {}
        }
    }
}
