/*
 * Opens a system biometrics or security settings screen through the host's launcher.
 */
package app.wallet.ui

import android.content.Intent
import android.hardware.biometrics.BiometricManager.Authenticators.BIOMETRIC_STRONG
import android.os.Build
import android.provider.Settings
import androidx.fragment.app.FragmentActivity
import com.payments91app.sdk.wallet.BiometricSettingsHost

class OpenBiometricSettingsLambda(
    private val host: BiometricSettingsHost
) : (FragmentActivity) ->Unit {

  override fun invoke(activity: FragmentActivity) {
    // From Android 11 (R) on, this opens biometric enrollment limited to strong authenticators.
    // Older versions lack that action and get the general security settings instead.
    var intent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
      Intent(Settings.ACTION_BIOMETRIC_ENROLL).apply {
        putExtra(Settings.EXTRA_BIOMETRIC_AUTHENTICATORS_ALLOWED, BIOMETRIC_STRONG)
      }
    } else {
      Intent(Settings.ACTION_SECURITY_SETTINGS)
    }
    host.launcher.launch(intent)
  }
}
