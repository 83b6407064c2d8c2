/*
 * Turns an error result into user feedback, chosen by the ordinal of its PayErrorType. A null
 * error does nothing, and a type that is not a PayErrorType makes the cast throw.
 */
package app.wallet.ui

import com.payments91app.sdk.wallet.OfflineCodeFragment
import com.payments91app.sdk.wallet.PayErrorType

class ErrorDialogHandler(
    private val fragment: OfflineCodeFragment
) : Function1<ErrorResult<*>?, Unit> {
    override fun invoke(error: ErrorResult<*>?) {
        if (error != null) {
            val type = error.type as PayErrorType
            val detail = error.detail

            // Ordinals 0 and 1 show titled dialogs with their own callbacks, and 2 shows the text
            // through the fragment's showError. Ordinals 3 and 4 show untitled dialogs, and 5 and
            // 6 add the error detail to the system description. Any other ordinal gives no
            // feedback.
            when (type.ordinal) {
                0 -> {
                    DialogHelper.showDialog(fragment.requireActivity(), fragment.getString(R.string.pay_offline_code_expired_title), fragment.getString(R.string.pay_offline_code_expired_desc), null, NavigateToStoredValueRefreshAction(fragment), 4)
                }
                1 -> {
                    DialogHelper.showDialog(fragment.requireActivity(), fragment.getString(R.string.dialog_qr_code_error_title), fragment.getString(R.string.dialog_qr_code_error_desc), null, QrCodeErrorCallback, 4)
                }
                2 -> {
                    val msg = fragment.getString(R.string.dialog_transaction_verfiy_error_desc)
                    fragment.showError(msg)
                }
                3 ->
                    DialogHelper.showDialog(fragment.requireActivity(), null, fragment.getString(R.string.dialog_desc_feature_error), null, null, 13)
                4 ->
                    DialogHelper.showDialog(fragment.requireActivity(), null, fragment.getString(R.string.dialog_desc_method_error), null, null, 13)
                5 -> {
                    val description: String = fragment.getString(R.string.error_dialog_system_description)
                    DialogHelper.showDialog(fragment.requireActivity(), null, DialogHelper.withDetail(description, detail), null, null, 13)
                }
                6 -> {
                    val description: String = fragment.getString(R.string.error_dialog_system_description)
                    // Shows the same text as ordinal 5 but also attaches SystemErrorCallback.
                    DialogHelper.showDialog(fragment.requireActivity(), null, DialogHelper.withDetail(description, detail), null, SystemErrorCallback, 5)
                }
            }
        }
    }
}
