/*
 * Defines what the presenter calls on the password screen: loading, messages and errors, phone
 * verification, multi-factor fields, reset success and reads of entered values.
 */
package app.login.password

import com.torlanix.data.model.login.AuthFieldType

/** The password step of the phone sign-in, as its presenter drives it. */
interface LoginPasswordView {
    fun showLoading()
    fun hideLoading()
    fun showMessage(message: String)
    fun showError(message: String)
    fun showErrorMessage(message: String)
    fun showLoginError(message: String)
    fun showUnverifiedPhone()
    fun onPhoneDialVerifyStatus(data: String?, isVerifying: Boolean, isResendRequired: Boolean)
    /**
     * Shows one input for each required field, and the presenter later reads each value back
     * through getAuthFieldValue.
     */
    fun showMultiFactorAuthFields(fields: List<MultiAuthFieldWrapper>)
    fun onMultiFactorAuthUnavailable()
    fun showResetPasswordSuccess()
    /** A new sign-in clears the last one's error; an empty password is told and signs nothing in. */
    fun clearErrorState()
    fun showEmptyPasswordError()
    fun onPasswordEmpty()
    /** What the member entered for field in the identity check. */
    fun getAuthFieldValue(field: AuthFieldType): String
}
