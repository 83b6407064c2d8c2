/*
 * Shows local validation errors as field messages from string resources. An incorrect old password
 * marks the original field, while a missing or wrong-length new password marks the new field. Each
 * case clears the other field's error, and null does nothing.
 */
package app.brivanor

import app.handlers.StringResources
import com.torlanix.brivanor.BrivaNorChangePasswordFragment

class InputErrorObserver(private val fragment: BrivaNorChangePasswordFragment) :
    (ChangePasswordViewModel.InputError?) -> Unit {
    override fun invoke(value: ChangePasswordViewModel.InputError?) {
        // Clears the new field's error so only the original field is flagged.
        if (value is ChangePasswordViewModel.InputError.OldPasswdIncorrectError) {
            fragment.mEtNewPasswd.clearError()
            fragment.showInputError(
                fragment.mEtOriginPasswd,
                fragment.getString(StringResources.brivanor_change_password_old_passwd_input_error)
            )
        } else if (value is ChangePasswordViewModel.InputError.NewPasswdMissingError) {
            fragment.mEtOriginPasswd.clearError()
            fragment.showInputError(
                fragment.mEtNewPasswd,
                fragment.getString(StringResources.brivanor_change_password_new_passwd_missing_error)
            )
        } else if (value is ChangePasswordViewModel.InputError.NewPasswdLengthError) {
            // Marks the same field as the missing case, but with the length message.
            fragment.mEtOriginPasswd.clearError()
            fragment.showInputError(
                fragment.mEtNewPasswd,
                fragment.getString(StringResources.brivanor_change_password_new_passwd_length_error)
            )
        }
    }
}
