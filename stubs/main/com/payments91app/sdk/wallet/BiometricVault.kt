/*
 * Stand-in for the payments wallet SDK (served by no registry): the wallet's passcode kept for
 * biometric unlock, and the system's biometric prompt that guards it. The device's key store is
 * not rebuilt (Robolectric has none): the AES key lives in the SDK's private preferences beside
 * the encrypted passcode.
 */
package com.payments91app.sdk.wallet

import android.content.Context
import android.hardware.biometrics.BiometricManager
import android.hardware.biometrics.BiometricPrompt
import android.os.CancellationSignal
import android.util.Base64
import androidx.fragment.app.FragmentActivity
import app.wallet.ui.BiometricResult
import app.wallet.ui.StringResIds
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

class BiometricVault(private val context: Context) {
    private val prefs = context.getSharedPreferences("com.payments91app.sdk.wallet", Context.MODE_PRIVATE)

    /** What the device offers: BiometricManager's answer for strong biometrics. */
    val availability: Int
        get() = context.getSystemService(BiometricManager::class.java)?.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_STRONG)
            ?: BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE

    val offered: Boolean get() = availability == BiometricManager.BIOMETRIC_SUCCESS

    val hasPasscode: Boolean get() = prefs.contains(PASSCODE)

    /** Asks for the member's biometrics; onResult gets the outcome. */
    fun authenticate(activity: FragmentActivity, onResult: (BiometricResult) -> Unit) {
        val prompt = BiometricPrompt.Builder(activity)
            .setTitle(activity.getString(StringResIds.biometrics_prompt_title))
            .setNegativeButton(activity.getString(StringResIds.biometrics_enter_passcode), activity.mainExecutor) { _, _ -> onResult(BiometricResult.Cancel) }
            .build()
        prompt.authenticate(CancellationSignal(), activity.mainExecutor, object : BiometricPrompt.AuthenticationCallback() {
            override fun onAuthenticationSucceeded(result: BiometricPrompt.AuthenticationResult) = onResult(BiometricResult.Success)

            override fun onAuthenticationError(errorCode: Int, errString: CharSequence) = onResult(
                when (errorCode) {
                    BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT, BiometricPrompt.BIOMETRIC_ERROR_TIMEOUT, BiometricPrompt.BIOMETRIC_ERROR_HW_UNAVAILABLE -> BiometricResult.CurrentError
                    BiometricPrompt.BIOMETRIC_ERROR_LOCKOUT_PERMANENT -> BiometricResult.ResetBiometrics
                    BiometricPrompt.BIOMETRIC_ERROR_NO_BIOMETRICS -> BiometricResult.NeedUserSetting
                    else -> BiometricResult.Cancel
                },
            )
        })
    }

    /** Keeps passcode under a new key. */
    fun store(passcode: String) {
        val key = KeyGenerator.getInstance("AES").apply { init(256) }.generateKey()
        val cipher = Cipher.getInstance(TRANSFORMATION).apply { init(Cipher.ENCRYPT_MODE, key) }
        prefs.edit()
            .putString(KEY, encode(key.encoded))
            .putString(IV, encode(cipher.iv))
            .putString(PASSCODE, encode(cipher.doFinal(passcode.toByteArray())))
            .apply()
    }

    /** The passcode kept, or null when there is none or its key no longer opens it. */
    fun passcode(): String? = try {
        val cipher = Cipher.getInstance(TRANSFORMATION)
        cipher.init(Cipher.DECRYPT_MODE, SecretKeySpec(decode(KEY), "AES"), GCMParameterSpec(128, decode(IV)))
        String(cipher.doFinal(decode(PASSCODE)))
    } catch (e: Exception) {
        null
    }

    fun clear() {
        prefs.edit().remove(KEY).remove(IV).remove(PASSCODE).apply()
    }

    private fun encode(bytes: ByteArray) = Base64.encodeToString(bytes, Base64.NO_WRAP)

    private fun decode(name: String) = Base64.decode(prefs.getString(name, null) ?: throw IllegalStateException("no $name"), Base64.NO_WRAP)

    private companion object {
        const val TRANSFORMATION = "AES/GCM/NoPadding"
        const val KEY = "biometrics.key"
        const val IV = "biometrics.iv"
        const val PASSCODE = "biometrics.passcode"
    }
}
