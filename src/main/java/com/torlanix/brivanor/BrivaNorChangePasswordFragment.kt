/*
 * Runs the change password form on a ChangePasswordViewModel. onViewCreated binds the two password
 * fields, the loading mask and the rule texts. It then sends each of the view model's LiveData
 * streams to its observer class and fetches the shop's password settings. A tap on confirm runs
 * changePassword, which checks the input locally and publishes the outcome through inputErrors. If
 * there is no error, it sets loading and starts the change request. The observers are given this
 * fragment, so its public fields, showInputError and showPasswordDialog are within their reach.
 */
package com.torlanix.brivanor

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.brivanor.ChangePasswordEventObserver
import app.brivanor.ChangePasswordViewModel
import app.brivanor.InputErrorObserver
import app.brivanor.MaskVisibilityObserver
import app.brivanor.PasswordLengthRuleObserver
import app.brivanor.PasswordRulesObserver
import app.brivanor.PasswordSettingRepository
import app.brivanor.RepositoryViewModelFactory
import app.brivanor.changePasswdCoroutine
import app.brivanor.fetchPasswordRegexSettingCoroutine
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.custom.CustomInputTextLayout
import dialog.DialogHelper
import kotlinx.coroutines.launch

/** The member zone's change password screen: the current and the new password, with the shop's rules. */
class BrivaNorChangePasswordFragment : Fragment() {
    /**
     * These are set in onViewCreated; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var mActivity: FragmentActivity
    lateinit var mEtOriginPasswd: CustomInputTextLayout
    lateinit var mEtNewPasswd: CustomInputTextLayout
    lateinit var mMaskLayout: View
    lateinit var passwordLengthRule: TextView
    lateinit var passwordRulesDescription: TextView
    /**
     * Obtained through ViewModelProvider, so it outlives configuration changes while the
     * fragment's views are recreated.
     */
    private lateinit var viewModel: ChangePasswordViewModel

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.brivanor_change_password, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Kept for showPasswordDialog, which shows its dialog from the activity.
        mActivity = requireActivity()
        mEtOriginPasswd = view.findViewById(R.id.brivanor_change_password_origin)
        mEtNewPasswd = view.findViewById(R.id.brivanor_change_password_new)
        mMaskLayout = view.findViewById(R.id.brivanor_change_password_mask)
        passwordLengthRule = view.findViewById(R.id.brivanor_change_password_length_rule)
        passwordRulesDescription = view.findViewById(R.id.brivanor_change_password_rules)
        // Both fields mask their input, and neither gets the show/hide toggle here.
        mEtOriginPasswd.setPasswordMode()
        mEtNewPasswd.setPasswordMode()

        // The factory passes in a PasswordSettingRepository; the provider reuses an existing view
        // model for this fragment instead of calling the factory again.
        viewModel = ViewModelProvider(this, RepositoryViewModelFactory(PasswordSettingRepository()))[ChangePasswordViewModel::class.java]
        // Observing with viewLifecycleOwner removes the observers when the view is destroyed, so
        // they do not pile up when the view is recreated.
        val observerOwner = viewLifecycleOwner
        // Each emission creates a new observer object holding this fragment and applies it to the
        // value.
        viewModel.events.observe(observerOwner) { ChangePasswordEventObserver(this)(it) }
        viewModel.inputErrors.observe(observerOwner) { InputErrorObserver(this)(it) }
        viewModel.loading.observe(observerOwner) { MaskVisibilityObserver(this)(it) }
        viewModel.passwordRegexNumbers.observe(observerOwner) { PasswordLengthRuleObserver(this)(it) }
        viewModel.passwordRules.observe(observerOwner) { PasswordRulesObserver(this)(it) }

        view.findViewById<Button>(R.id.brivanor_change_password_confirm).setOnClickListener { changePassword() }
        // Runs in the fragment's lifecycleScope, so it is cancelled if the fragment is destroyed
        // first.
        lifecycleScope.launch { viewModel.fetchPasswordRegexSettingCoroutine(true, AppConfig.getShopId()) }
    }

    /** Checks the fields here first; the server answers the rest. */
    private fun changePassword() {
        val oldPasswd = mEtOriginPasswd.text
        val newPasswd = mEtNewPasswd.text
        // Before the rules have loaded, the minimum is 0 and only emptiness is checked; with a
        // minimum of 8, a 7-character new password gives NewPasswdLengthError.
        val minLength = viewModel.passwordRegexNumbers.value?.minNumber ?: 0
        // Checked in order and only the first problem is reported, so an empty current password
        // wins over an empty new one.
        viewModel.inputErrors.value = when {
            // An empty current password is reported as OldPasswdIncorrectError.
            oldPasswd.isEmpty() -> ChangePasswordViewModel.InputError.OldPasswdIncorrectError
            newPasswd.isEmpty() -> ChangePasswordViewModel.InputError.NewPasswdMissingError
            newPasswd.length < minLength -> ChangePasswordViewModel.InputError.NewPasswdLengthError
            else -> null
        }
        // inputErrors is set to null on valid input too, so its observer sees every check; a local
        // error stops here, before any request.
        if (viewModel.inputErrors.value != null) return
        // Both fields lose their error marks only once every check has passed.
        mEtOriginPasswd.clearError()
        mEtNewPasswd.clearError()
        // loading becomes true before the coroutine is launched, so it is already set when the
        // request begins.
        viewModel.loading.value = true
        // The shop id is read at the moment of the tap.
        lifecycleScope.launch { viewModel.changePasswdCoroutine(true, oldPasswd, newPasswd, AppConfig.getShopId()) }
    }

    /**
     * Shows message below the field's input and turns its text red through
     * CustomInputTextLayout.showError.
     */
    fun showInputError(field: CustomInputTextLayout, message: String) = field.showError(message)

    /**
     * callback may be null; the lambda given to DialogHelper ignores both of its arguments and
     * only runs callback, if there is one.
     */
    fun showPasswordDialog(message: String, callback: (() -> Unit)?) =
        DialogHelper.showSimpleDialog(mActivity, message) { _, _ -> callback?.invoke() }
}
