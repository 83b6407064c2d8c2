/*
 * Turns each CouponTransferState for the transfer fragment into UI. An empty number or a badly
 * formatted number gets an input alert. Messages get dialogs, a number to confirm gets a
 * double-check dialog before any transfer, and success gets a toast followed by closing the
 * screen. The dialog buttons are wired to the listeners in this package, so the state that opened
 * a dialog decides what its button does. An error clears the input, a warning closes the screen,
 * and a confirmation starts the transfer. States not listed are ignored.
 */
package coupon.transfer.ui

import android.widget.Toast
import com.torlanix.R
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import coupon.transfer.model.CouponTransferState
import brivanor.CameraRationaleCancelAction
import ui.dialog.DialogUtils

class TransferStateHandler(
    val fragment: CouponTransferFragment
) : (CouponTransferState) -> Unit {
    override fun invoke(state: CouponTransferState) {
        when (state) {
            CouponTransferState.EmptyPhoneNumber -> {
                val alertText = fragment.getString(R.string.coupon_transfer_page_input_alarm_empty)
                fragment.phoneInputView.setAlert(alertText)
            }

            CouponTransferState.InvalidPhoneNumber -> {
                val alertText = fragment.getString(R.string.coupon_transfer_page_input_alarm_format)
                fragment.phoneInputView.setAlert(alertText)
            }

            is CouponTransferState.DialogMessage -> {
                // Plain messages use CameraRationaleCancelAction as their button handler, unlike
                // the error and warning dialogs below.
                DialogUtils.showMessageDialog(
                    fragment.requireContext(),
                    state.message,
                    CameraRationaleCancelAction()
                )
            }

            is CouponTransferState.ConfirmPhoneNumber -> {
                fragment.phoneInputView.setAlert("")
                val aliasCode = with(state) {
                    // With countryCode 81 and phoneNumber 5551234 the dialog text gets "+81
                    // 5551234"; with an empty code it gets "5551234" alone.
                    if (countryCode.isNotEmpty()) {
                        "+$countryCode $phoneNumber"
                    } else {
                        phoneNumber
                    }
                }
                // The confirm button gets the whole state, and PhoneConfirmClickListener sends
                // only its phoneNumber, without the country code shown here.
                DialogUtils.showDialog(
                    fragment.requireContext(),
                    fragment.getString(R.string.coupon_transfer_page_double_check_dialog_title),
                    fragment.getString(R.string.coupon_transfer_page_double_check_dialog_message, aliasCode),
                    "",
                    PhoneConfirmClickListener(fragment, state),
                    "",
                    CameraRationaleCancelAction(),
                    true
                )
            }

            is CouponTransferState.ErrorMessage -> {
                DialogUtils.showMessageDialog(
                    fragment.requireContext(),
                    state.message,
                    ClearInputClickListener(fragment)
                )
            }

            is CouponTransferState.WarningMessage -> {
                DialogUtils.showMessageDialog(
                    fragment.requireContext(),
                    state.message,
                    CancelDialogClickListener(fragment)
                )
            }

            CouponTransferState.Success -> {
                Toast.makeText(
                    fragment.requireContext(),
                    fragment.getString(R.string.coupon_transfer_page_success),
                    Toast.LENGTH_LONG
                ).show()
                // This is the same close sequence as CancelDialogClickListener: the dismiss action
                // is set first, and only then is dismiss() called.
                fragment.dismissAction = KeyboardDismissAction(fragment)
                fragment.dismiss()
            }

            else -> { }
        }
    }
}
