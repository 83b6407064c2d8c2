/*
 * Phone registration after a social sign-in. onCreateView reads the activity-scoped sign-in state
 * to choose LINE or Facebook and its token, and seeds registerState with them. The token and
 * verify type build the repository behind the view model. A tap on next checks the number through
 * the view model. Success asks the member to confirm in a dialog whose OK goes to
 * SocialSignInConfirmClickListener, and Error shows its message under the input. A checksum from
 * the view model ends the flow: onRegistered picks the LoginRegisterType and passes the result to
 * a new AfterLoginHelper that shares the fragment's disposables.
 */
package com.torlanix.module.login.socialsignin

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import analytics.Analytics
import app.globalization.LoadingDialog
import app.navigation.SocialSignInArgs
import app.route.AuthFlow
import brivanor.rx.AfterLoginHelper
import com.facebook.AccessToken
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.LoginType
import com.torlanix.module.login.fragments.AbstractLoginFragment
import dialog.DialogHelper
import app.zenmetix.DialogClickHandler
import dialog2.PhoneInputViewImpl
import dialog2.PhoneNumberInputPresenter
import dialog2.PhoneNumberInputRepository
import ge.SocialSignInRegisterState
import loginregister.LoginRegisterType
import social.signin.SocialChecksum
import social.signin.SocialSignInConfirmClickListener
import social.signin.SocialSignInRegisterRepository
import social.signin.SocialSignInViewModelFactory

/**
 * The registration of a member whose Facebook or LINE sign-in found none (SocialSignInArgs: what
 * the shop asks for): the member gives a phone number, confirms it, and the shop registers the
 * account with it and signs it in.
 */
class SocialSignInRegisterFragment : AbstractLoginFragment() {
    lateinit var viewModel: SocialSignInRegisterViewModel
    val registerState = MutableLiveData<SocialSignInRegisterState>()
    lateinit var mPhoneNumberInputPresenter: PhoneNumberInputPresenter
    lateinit var mPhoneNumberInputMvpView: PhoneInputViewImpl
    private lateinit var phoneError: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_social_register_fragment, container, false)
        // Activity-scoped, so within one activity it is the same instance LoginMainFragment passed
        // to LoginViewImpl. It is login.SocialSignInRegisterState, a different class from the
        // imported one that registerState holds.
        val signIn = ViewModelProvider(requireActivity())[login.SocialSignInRegisterState::class.java]
        // Any login type other than Line is treated as Facebook here.
        val account = if (signIn.loginType == LoginType.Line) SocialSignInRegisterState.SocialAccount.Line else SocialSignInRegisterState.SocialAccount.Facebook
        // The Facebook token comes from the current AccessToken and is empty when there is none.
        val token = if (account == SocialSignInRegisterState.SocialAccount.Line) signIn.lineToken else AccessToken.getCurrentAccessToken()?.token.orEmpty()
        registerState.value = SocialSignInRegisterState(signIn.loginType == LoginType.Torlanix, SocialSignInRegisterState.SocialInfo(account, token))

        val verifyType = AuthFlow.find(SocialSignInArgs.fromBundle(requireArguments()).verifyType)
        val repository = SocialSignInRegisterRepository(token, AppConfig.getShopId(), verifyType)
        viewModel = ViewModelProvider(this, SocialSignInViewModelFactory(repository))[SocialSignInRegisterViewModel::class.java]

        // Takes the base fragment's disposables, so its requests end with the view. attachView
        // comes after PhoneInputViewImpl is built, because the view needs the presenter first.
        mPhoneNumberInputPresenter = PhoneNumberInputPresenter(disposables, PhoneNumberInputRepository(AppConfig.getShopId(), requireContext()))
        mPhoneNumberInputMvpView = PhoneInputViewImpl(mPhoneNumberInputPresenter, view.findViewById(R.id.login_social_phone_input))
        mPhoneNumberInputPresenter.attachView(mPhoneNumberInputMvpView)
        phoneError = view.findViewById(R.id.login_social_phone_error)
        view.findViewById<Button>(R.id.login_social_next).setOnClickListener { checkPhoneNumber() }
        observe()
        return view
    }

    private fun checkPhoneNumber() {
        phoneError.visibility = View.GONE
        // With no country chosen, the country picker opens and nothing is checked; the error line
        // has already been hidden either way.
        val country = mPhoneNumberInputPresenter.getSelectedCountry() ?: return mPhoneNumberInputPresenter.onCountryCodeClick()
        viewModel.checkPhoneNumber(country, mPhoneNumberInputPresenter.getPhoneNumber())
    }

    private fun observe() {
        // observe runs for each new view and every observer uses viewLifecycleOwner, so a
        // recreated view gets fresh observers while the old ones go with the old view.
        viewModel.loading.observe(viewLifecycleOwner) { if (it) progressDialog().show() else progressDialog().hide() }
        viewModel.state.observe(viewLifecycleOwner) { state ->
            when (state) {
                is SocialSignInRegisterViewModel.CheckPhoneNumberState.Success -> DialogHelper.showDialog(
                    requireActivity(), SocialSignInConfirmClickListener(this), null, "",
                    getString(R.string.login_social_register_confirm, mPhoneNumberInputPresenter.getPhoneNumber()),
                    getString(R.string.ok), getString(R.string.cancel),
                )
                is SocialSignInRegisterViewModel.CheckPhoneNumberState.Error -> {
                    phoneError.text = state.message
                    phoneError.visibility = View.VISIBLE
                }
            }
        }
        viewModel.toastMessage.observe(viewLifecycleOwner) { Toast.makeText(requireContext(), it, Toast.LENGTH_LONG).show() }
        viewModel.dialogMessage.observe(viewLifecycleOwner) { DialogHelper.showSimpleDialog(requireActivity(), it, null) }
        viewModel.showBindDialog.observe(viewLifecycleOwner) {
            // Only true shows the notice, whose OK goes to DialogClickHandler with action 1; false
            // does nothing.
            if (it) DialogHelper.showSimpleDialog(requireActivity(), getString(R.string.login_social_phone_bound), DialogClickHandler(this, 1))
        }
        viewModel.checksum.observe(viewLifecycleOwner) { onRegistered(it) }
    }

    /** Registered: the account is signed in, as a registration (open flow or not); the SMS limit only tells the member. */
    private fun onRegistered(checksum: SocialChecksum) {
        // The limit notice doesn't stop the flow: the sign-in below runs either way.
        if (checksum.isSmsOutOfLimit) {
            DialogHelper.showSimpleDialog(requireActivity(), getString(R.string.login_social_sms_limit), null)
        }
        val line = registerState.value?.socialInfo?.account == SocialSignInRegisterState.SocialAccount.Line
        // For example, LINE with isOpenFlow gives LineRegisterOpenFlow, and Facebook without it
        // gives FacebookRegister. A null registerState counts as Facebook.
        val type = when {
            line && checksum.isOpenFlow -> LoginRegisterType.LineRegisterOpenFlow
            line -> LoginRegisterType.LineRegister
            checksum.isOpenFlow -> LoginRegisterType.FacebookRegisterOpenFlow
            else -> LoginRegisterType.FacebookRegister
        }
        // A new helper each time, built with the fragment's disposables and given a fresh loading
        // dialog and the current Analytics session key.
        AfterLoginHelper(requireActivity(), AppConfig.getShopId(), disposables)
            .handleLoginResult(LoadingDialog(requireContext()).build(), type, Analytics.sessionKey())
    }
}
