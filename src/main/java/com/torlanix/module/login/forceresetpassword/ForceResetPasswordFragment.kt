/*
 * Hosts the forced password reset. The view builds a progress Tracker, a presenter whose loading
 * calls come back to showLoading, and a ChangePasswordViewModel backed by a
 * PasswordSettingRepository. The page's rule list follows viewModel.passwordRules, and the fetch
 * for the shop's settings is launched as the view is created. Clicks on confirm go to
 * ActionClickListener with action 1. onPasswordReset shows the server's message, or a default text
 * when it is empty, and on OK finishes the sign-in.
 */
package com.torlanix.module.login.forceresetpassword

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.brivanor.ChangePasswordViewModel
import app.brivanor.PasswordSettingRepository
import app.brivanor.RepositoryViewModelFactory
import app.brivanor.fetchPasswordRegexSettingCoroutine
import app.login.manager.Tracker
import brivanor.rx.AfterLoginHelper
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.custom.CustomInputTextLayout
import dialog.DialogHelper
import kotlinx.coroutines.launch
import salepage.filter.ActionClickListener

/**
 * The forced password reset: a member who signed in with a password the shop texted sets their own,
 * within the shop's rules, before the sign-in goes on (AfterLoginHelper opens it).
 */
class ForceResetPasswordFragment : Fragment() {
    lateinit var viewModel: ChangePasswordViewModel
    lateinit var presenter: ForceResetPasswordPresenter
    lateinit var passwordInputBox: CustomInputTextLayout
    lateinit var loginButton: Button
    private lateinit var progress: Tracker

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.force_reset_password_fragment, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        progress = Tracker(requireContext())
        presenter = ForceResetPasswordPresenter(this)
        // The factory is needed because the view model takes its repository as a constructor
        // argument. Because it is scoped to the fragment, the same instance outlives a
        // configuration change.
        viewModel = ViewModelProvider(this, RepositoryViewModelFactory(PasswordSettingRepository()))[ChangePasswordViewModel::class.java]
        passwordInputBox = view.findViewById(R.id.force_reset_password_input)
        passwordInputBox.setPasswordMode()
        passwordInputBox.enablePasswordToggle()
        loginButton = view.findViewById(R.id.force_reset_password_confirm)
        loginButton.setOnClickListener(ActionClickListener(this, 1))
        val rules = view.findViewById<TextView>(R.id.force_reset_password_rules)
        // The observer is tied to viewLifecycleOwner, so it goes away with the view and a
        // recreated view doesn't get two. For example, rules [a, b] show as two lines.
        viewModel.passwordRules.observe(viewLifecycleOwner) { rules.text = it.joinToString("\n") }
        lifecycleScope.launch { viewModel.fetchPasswordRegexSettingCoroutine(true, AppConfig.getShopId()) }
    }

    override fun onDestroyView() {
        // The presenter's job is cancelled first, so no request calls showLoading on a view that
        // is gone. Hiding progress keeps the dialog from outliving the page.
        presenter.job.cancel()
        progress.hide()
        super.onDestroyView()
    }

    fun showLoading(show: Boolean) = if (show) progress.show() else progress.hide()

    /** The shop took the new password: once the member confirms its message, the sign-in goes on. */
    fun onPasswordReset(message: String) {
        val activity = requireActivity()
        // activity is taken before the dialog opens, so the OK callback can finish the sign-in
        // without asking the fragment for its activity again.
        DialogHelper.showSimpleDialog(activity, message.ifEmpty { getString(R.string.force_reset_password_done) }) { _, _ ->
            AfterLoginHelper.finishSignIn(activity)
        }
    }
}
