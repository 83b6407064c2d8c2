/*
 * Stand-in for the payments wallet SDK (served by no registry): the check a biometric switch runs
 * before turning biometric unlock on or off for a card.
 */
package com.payments91app.sdk.wallet

import android.hardware.biometrics.BiometricManager
import androidx.fragment.app.FragmentActivity
import walletui.BiometricStatus

class BiometricChecker private constructor() {
    /** What the device allows, and turning biometric unlock off (reset). */
    class Helper(private val vault: BiometricVault) {
        fun isBiometricEnable(): BiometricStatus = when (vault.availability) {
            BiometricManager.BIOMETRIC_SUCCESS -> BiometricStatus.Success
            BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED -> BiometricStatus.NeedUserSetting
            BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricStatus.TemporaryError
            else -> BiometricStatus.DeviceNotSupported
        }

        fun reset() = vault.clear()
    }

    /** The check's outcome: handled when biometric unlock was on, so the switch turns it off. */
    class Result(val helper: Helper, private val handled: Boolean) {
        fun isHandled(): Boolean = handled
    }

    companion object {
        /** Checks the biometric unlock of the card cardToken (the wallet keeps one unlock for its cards). */
        fun create(activity: FragmentActivity, cardToken: String?): Result {
            val vault = BiometricVault(activity)
            return Result(Helper(vault), vault.hasPasscode)
        }
    }
}
