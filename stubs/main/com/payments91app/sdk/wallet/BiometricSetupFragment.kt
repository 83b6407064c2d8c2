/*
 * Stand-in for the payments wallet SDK (served by no registry): the card's biometric unlock page,
 * whose switch turns biometric unlock on (through the passcode) or off.
 */
package com.payments91app.sdk.wallet

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.Toast
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.brivanor.viewholder.BrivaNorClickListener
import app.wallet.ui.StringResIds

class BiometricSetupFragment : Fragment(), BiometricSettingsHost {
    /** The card the page is for, and whether its biometric unlock is on. */
    class SetupViewModel : ViewModel() {
        var selectedCard: SelectedCard = SelectedCard()
        val showBiometricSetting = MutableLiveData(false)
    }

    /** The credit card the page turns biometric unlock on for. */
    data class SelectedCard(val cardToken: String? = null)

    val viewModel: Lazy<SetupViewModel> = lazy { androidx.lifecycle.ViewModelProvider(this)[SetupViewModel::class.java] }

    override val launcher: ActivityResultLauncher<Intent> = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /** What the switch does on a device without biometrics: says so. */
    class DeviceNotSupportedAction(private val view: View) : () -> Unit {
        override fun invoke() = Toast.makeText(view.context, StringResIds.biometrics_encrypt_fail, Toast.LENGTH_SHORT).show()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        Button(inflater.context).apply {
            setText(StringResIds.biometrics_user_setting_dialog_title)
            tag = "biometric.switch"
            setOnClickListener(BrivaNorClickListener(1, this@BiometricSetupFragment, this))
        }
}
