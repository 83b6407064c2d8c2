/*
 * The phone sign-in's password page. onCreateView reads LoginPasswordArgs and shows the number as
 * "+code number". It builds a LoginPasswordRepo and an AfterLoginHelper that shares the base
 * fragment's disposables, then a LoginPasswordPresenter that receives that helper twice. The
 * presenter drives the page through the LoginPasswordView calls: login errors go under the
 * password box, other messages into a simple dialog, and loading uses the shared progress. The
 * reset flow shows ResetPasswordMultiFactorAuthPopup, keeps it in mfaPopup, and answers
 * getAuthFieldValue from the values last confirmed there.
 */
package com.torlanix.module.login.password

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import app.globalization.LoadingDialog
import app.login.password.AuthFieldListLambda
import app.login.password.LoginDialogClickListener
import app.login.password.LoginPasswordPresenter
import app.login.password.LoginPasswordRepo
import app.login.password.LoginPasswordView
import app.login.password.MultiAuthFieldWrapper
import app.login.password.PasswordTextWatcher
import app.login.password.ResetPasswordDialogClickListener
import app.navigation.LoginPasswordArgs
import brivanor.rx.AfterLoginHelper
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.data.model.login.AuthFieldType
import com.torlanix.module.login.fragments.AbstractLoginFragment
import dialog.DialogHelper
import recaptcha.RecaptchaClient

/**
 * The phone sign-in's password step (LoginPasswordArgs: the member's country and number): signs in
 * with the password, or resets a forgotten one through the shop's identity check or by SMS.
 */
class LoginPasswordFragment : AbstractLoginFragment(), LoginPasswordView {
    lateinit var mLoginPasswordPresenter: LoginPasswordPresenter
    var passwordTooShortView: TextView? = null
    var passwordValidView: TextView? = null
    lateinit var passwordInput: CustomInputTextLayout
    private var mfaPopup: ResetPasswordMultiFactorAuthPopup? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val args = LoginPasswordArgs.fromBundle(requireArguments())
        val view = inflater.inflate(R.layout.login_password_fragment, container, false)
        // For example, country code 886 and number 912345678 show as "+886 912345678".
        view.findViewById<TextView>(R.id.login_password_phone).text = "+${args.countryCode} ${args.phoneNumber}"
        passwordInput = view.findViewById(R.id.login_password_input)
        passwordInput.setPasswordMode()
        passwordInput.enablePasswordToggle()
        passwordTooShortView = view.findViewById(R.id.login_password_too_short)
        passwordValidView = view.findViewById(R.id.login_password_valid)
        passwordInput.setTextChangedListener(PasswordTextWatcher(this))
        val repo = LoginPasswordRepo(args.countryId, args.countryCode, args.aliasCode, AppConfig.getShopId(), args.phoneNumber, RecaptchaClient())
        // Built with the base fragment's disposables, so the helper's subscriptions end in
        // onDestroyView along with the page's own.
        val afterLoginHelper = AfterLoginHelper(requireActivity(), AppConfig.getShopId(), disposables)
        mLoginPasswordPresenter = LoginPasswordPresenter(afterLoginHelper, this, repo, disposables, afterLoginHelper)
        // Both clicks go to listeners that hold the fragment and an action number: 1 for the login
        // button, 2 for the forgotten-password link.
        view.findViewById<Button>(R.id.login_password_login).setOnClickListener(app.evlalin.privacy.FragmentClickListener(this, 1))
        view.findViewById<View>(R.id.login_password_forget).setOnClickListener(app.evlalin.privacy.MultiActionClickListener(this, 2))
        return view
    }

    override fun onDestroyView() {
        // Cancelling job ends the presenter's coroutines before the view goes; the Rx side ends
        // when the base class clears disposables.
        mLoginPasswordPresenter.job.cancel()
        super.onDestroyView()
    }

    override fun showLoading() = progressDialog().show()

    override fun hideLoading() = progressDialog().hide()

    override fun showMessage(message: String) = DialogHelper.showSimpleDialog(requireActivity(), message, null)

    /**
     * An empty message falls back to the system-busy text. showErrorMessage passes its message on
     * as given.
     */
    override fun showError(message: String) =
        showMessage(message.ifEmpty { getString(R.string.alert_system_busy) })

    override fun showErrorMessage(message: String) = showMessage(message)

    /**
     * Login errors stay on the password box rather than in a dialog; clearErrorState removes them.
     */
    override fun showLoginError(message: String) = passwordInput.showError(message)

    override fun clearErrorState() = passwordInput.clearError()

    override fun showEmptyPasswordError() = passwordInput.showError(getString(R.string.login_password_empty))

    /**
     * Only hides the loading; it shows no message of its own.
     */
    override fun onPasswordEmpty() = hideLoading()

    /** The phone number isn't verified yet: OK goes back to the first sign-in step, which verifies it. */
    override fun showUnverifiedPhone() {
        // The loading is hidden before the dialog replaces it. OK goes to LoginDialogClickListener
        // with action 0.
        hideLoading()
        DialogHelper.showSimpleDialog(requireActivity(), getString(R.string.login_password_unverified_phone), LoginDialogClickListener(this, 0))
    }

    /** The shop has texted the member (data: its message): the new password comes by SMS. */
    override fun onPhoneDialVerifyStatus(data: String?, isVerifying: Boolean, isResendRequired: Boolean) =
        showMessage(data ?: getString(R.string.login_password_reset_sms_sent))

    override fun showMultiFactorAuthFields(fields: List<MultiAuthFieldWrapper>) {
        val popup = ResetPasswordMultiFactorAuthPopup.newInstance(fields)
        // The result comes back through AuthFieldListLambda, which holds the fragment. mfaPopup is
        // kept so getAuthFieldValue can read the member's entries later.
        popup.resultCallback = AuthFieldListLambda(this)
        popup.show(parentFragmentManager, "ResetPasswordMultiFactorAuthPopup")
        mfaPopup = popup
    }

    /** No identity check: the member confirms a new password by SMS (ResetPasswordDialogClickListener). */
    override fun onMultiFactorAuthUnavailable() {
        // Cancel has no listener, so it only closes the dialog. Only OK starts the SMS reset,
        // through ResetPasswordDialogClickListener with action 0.
        android.app.AlertDialog.Builder(requireContext())
            .setMessage(R.string.login_password_reset_by_sms_confirm)
            .setPositiveButton(R.string.ok, ResetPasswordDialogClickListener(this, 0))
            .setNegativeButton(R.string.cancel, null)
            .show()
    }

    override fun showResetPasswordSuccess() = showMessage(getString(R.string.login_password_reset_success))

    /**
     * Empty when no popup was shown, nothing has been confirmed yet, or the field is missing from
     * the confirmed map.
     */
    override fun getAuthFieldValue(field: AuthFieldType): String = mfaPopup?.values?.get(field).orEmpty()
}
