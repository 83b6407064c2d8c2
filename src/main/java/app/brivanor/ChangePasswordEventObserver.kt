/*
 * Turns change-password events into UI updates. Success and system errors open a dialog, while
 * field errors mark one input and clear the other input's error. Idle and null change nothing.
 */
package app.brivanor

import com.torlanix.brivanor.BrivaNorChangePasswordFragment

/**
 * 更改密碼 Event 通知(視圖更新)
 */
class ChangePasswordEventObserver(private val fragment: BrivaNorChangePasswordFragment) :
    (ChangePasswordViewModel.ChangePasswordEvent?) -> Unit {
    override fun invoke(value: ChangePasswordViewModel.ChangePasswordEvent?) {
        if (value is ChangePasswordViewModel.ChangePasswordEvent.ChangeCompleted) {
            // The dialog gets BackPressCallback, which presses back on the activity when invoked.
            fragment.showPasswordDialog(
                message = value.message,
                callback = BackPressCallback(fragment)
            )
        } else if (value is ChangePasswordViewModel.ChangePasswordEvent.OldPasswdIncorrect) {
            // Only one field shows an error at a time, so the other field's error is cleared
            // first.
            fragment.mEtNewPasswd.clearError()
            fragment.showInputError(fragment.mEtOriginPasswd, value.errorMessage)
        } else if (value is ChangePasswordViewModel.ChangePasswordEvent.PasswdFormatError) {
            fragment.mEtOriginPasswd.clearError()
            fragment.showInputError(fragment.mEtNewPasswd, value.errorMessage)
        } else if (value is ChangePasswordViewModel.ChangePasswordEvent.SystemError) {
            fragment.showPasswordDialog(message = value.errorMessage, null)
        }
    }
}
