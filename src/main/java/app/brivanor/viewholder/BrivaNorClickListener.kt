/*
 * Handles a click in one of two ways, picked by the type integer given at construction, and casts
 * host and data to the types that way needs. Type 0 passes the clicked member-zone item to the
 * onItemClick callback of a BrivaNorTitleViewHolder. Any other type runs a biometric check for the
 * card selected in a BiometricSetupFragment. Based on the resulting status it then shows a
 * settings prompt, shows an error message, runs the device-not-supported action, or opens
 * DeleteCreditCardFragment. The type, host and data must match, because each cast throws
 * ClassCastException when they don't.
 */
package app.brivanor.viewholder

import android.view.View
import androidx.core.os.bundleOf
import com.payments91app.sdk.wallet.BiometricChecker
import com.payments91app.sdk.wallet.BiometricSetupFragment
import com.payments91app.sdk.wallet.DeleteCreditCardFragment
import member.BrivaNorItemWithData
import walletui.BiometricStatus
import app.wallet.ui.OpenBiometricSettingsLambda
import walletui.StackMode
import app.wallet.ui.StringResIds
import walletui.navigate
import walletui.showMessage

class BrivaNorClickListener(
    private val type: Int,
    private val host: Any,
    private val data: Any
) : View.OnClickListener {
    // type 0: member zone item click, otherwise: biometric setting click
    override fun onClick(v: View) {
        when(type) {
            0 -> {
                // This cast only holds when the caller built the listener with type 0 and a title
                // view holder, as BrivaNorTitleViewHolder.bind does.
                val host = host as BrivaNorTitleViewHolder
                val data = data as BrivaNorItemWithData
                // The callback is nullable, so when the owner never set onItemClick the click is
                // dropped quietly.
                host.onItemClick?.invoke(data)
            }
            else -> {
                val host = host as BiometricSetupFragment
                // For this type, data must be a View; it is handed to DeviceNotSupportedAction and
                // hides the clicked view parameter from here on.
                val v = data as View
                // The check runs against the card token of the card currently selected in the
                // fragment's view model.
                val checkResult = BiometricChecker.Companion.create(
                    host.requireActivity(),
                    host.viewModel.value.selectedCard.cardToken
                )
                val helper = checkResult.helper
                // When the checker reports the case handled, the helper is reset and no status
                // prompt is shown.
                if (checkResult.isHandled()) {
                    helper.reset()
                } else {
                    val status = helper.isBiometricEnable()
                    // The action is built on every non-handled click but only invoked for the
                    // DeviceNotSupported status.
                    val deviceNotSupportedAction = BiometricSetupFragment.DeviceNotSupportedAction(v)
                    when (status) {
                        // NeedUserSetting shows a dialog whose button runs
                        // OpenBiometricSettingsLambda with the fragment as host.
                        BiometricStatus.NeedUserSetting -> host.requireActivity().showMessage(
                            message = host.getString(StringResIds.biometrics_user_setting_dialog_desc),
                            title = host.getString(StringResIds.biometrics_user_setting_dialog_title),
                            onClick = OpenBiometricSettingsLambda(host)
                        )

                        BiometricStatus.TemporaryError -> host.requireActivity().showMessage(
                            message = host.getString(StringResIds.biometrics_encrypt_fail)
                        )

                        BiometricStatus.DeviceNotSupported -> deviceNotSupportedAction.invoke()
                        BiometricStatus.Success -> {
                            // On Success the delete screen is pushed with AddStack, and the bundle
                            // key passcode.destination carries the value BioMetrics.
                            host.requireActivity().navigate(
                                fragment = DeleteCreditCardFragment(),
                                args = bundleOf("passcode.destination" to "BioMetrics"),
                                stackMode = StackMode.AddStack
                            )
                        }
                    }
                }
                // This runs after both branches, so the flag always mirrors isHandled() for this
                // click, whatever status was shown.
                host.viewModel.value.showBiometricSetting.value = checkResult.isHandled()
            }
        }
    }
}
