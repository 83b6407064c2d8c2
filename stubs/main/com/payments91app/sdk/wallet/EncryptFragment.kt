/*
 * Stand-in for the payments wallet SDK (served by no registry): turns on biometric unlock. The
 * member confirms with biometrics, and the passcode just verified (argument passcode) is kept
 * under the biometric key (BiometricVault); the passcode form then goes on (onDone).
 */
package com.payments91app.sdk.wallet

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.wallet.ui.BiometricEncryptResultHandler
import app.wallet.ui.BiometricResult
import app.wallet.ui.DefaultWalletStateSource

class EncryptFragment : Fragment() {
    val viewModel = activityViewModels<WalletActivityViewModel>()

    /** Where the passcode form goes once biometric unlock is on. */
    var onDone: (() -> Unit)? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState == null) encrypt()
    }

    fun encrypt() {
        val activity = requireActivity()
        val vault = BiometricVault(activity)
        vault.authenticate(activity) { result ->
            if (result == BiometricResult.Success) vault.store(requireArguments().getString("passcode").orEmpty())
            BiometricEncryptResultHandler(this, DefaultWalletStateSource(activity)).invoke(result)
        }
    }

    /** The page goes, then the form goes on. */
    fun onEncryptSuccess() {
        val done = onDone
        parentFragmentManager.beginTransaction().remove(this).commit()
        Handler(Looper.getMainLooper()).post { done?.invoke() }
    }

    companion object {
        const val TAG = "wallet.encrypt"
    }
}
