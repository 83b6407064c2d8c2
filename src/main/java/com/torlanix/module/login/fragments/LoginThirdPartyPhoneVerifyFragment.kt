package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.handlers.FlowableComposer
import app.navigation.ThirdPartyPhoneVerifyArgs
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.base.views.custom.CustomInputTextLayout
import com.torlanix.data.model.login.LoginThirdPartyReturnCode
import com.torlanix.nineyirouter.RouteArgs
import com.torlanix.retrofit.TorlaNixApiClient
import dialog.DialogHelper
import g5.RxSubscribers
import io.reactivex.Flowable
import login.PhoneVerifyResultHandler

/**
 * The third-party account's phone step: the shop asks for the member's phone number before it signs
 * the account in; PhoneVerifyResultHandler takes the shop's answer on (registration, sign-in form,
 * or its message).
 */
class LoginThirdPartyPhoneVerifyFragment : AbstractLoginFragment() {
    val navArgs: Lazy<RouteArgs> = lazy { ThirdPartyPhoneVerifyArgs.fromBundle(requireArguments()) }
    lateinit var phoneInput: CustomInputTextLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_thirdparty_phone_verify_fragment, container, false)
        phoneInput = view.findViewById(R.id.login_thirdparty_phone)
        phoneInput.initView()
        view.findViewById<Button>(R.id.login_thirdparty_phone_confirm).setOnClickListener { verifyPhone() }
        return view
    }

    @Suppress("UNCHECKED_CAST")
    private fun verifyPhone() {
        val phoneNumber = phoneInput.text
        progressDialog().show()
        val token = (navArgs.value as ThirdPartyPhoneVerifyArgs).thirdPartyInfo
        val request = TorlaNixApiClient.instance.apiService.verifyThirdpartyMemberPhone(AppConfig.getShopId(), token, phoneNumber)
        addDisposable(
            (FlowableComposer.compose(request) as Flowable<LoginThirdPartyReturnCode>)
                .subscribeWith(RxSubscribers.subscriber(PhoneVerifyResultHandler(this, phoneNumber))),
        )
    }

    fun messageHandler(): LoginThirdPartyPhoneVerifyFragment = this

    fun showMessage(message: String) = DialogHelper.showSimpleDialog(requireActivity(), message, null)
}
