/*
 * The third-party sign-in's phone step. The view holds a phone box and a confirm button whose
 * clicks go to CardBindClickListener with action 3. verifyPhone reads the number, shows the shared
 * progress, and sends the number with the shop id and the thirdPartyInfo token from the route's
 * arguments. Its Rx subscription joins the base fragment's disposables, and
 * PhoneVerifyResultHandler gets the answer together with the number. SendCountdown disables the
 * button while a ResendCountdownTimer runs, and onDestroyView cancels whichever timer is running.
 */
package com.torlanix.module.login.fragments

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import app.brivanor.cardmanager.CardBindClickListener
import app.brivanor.forgetcard.ResendCountdownTimer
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
    /**
     * Lazy, so the arguments are parsed on first use, after they are attached. It is typed as
     * RouteArgs, hence the cast in verifyPhone.
     */
    val navArgs: Lazy<RouteArgs> = lazy { ThirdPartyPhoneVerifyArgs.fromBundle(requireArguments()) }
    lateinit var phoneInput: CustomInputTextLayout

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.login_thirdparty_phone_verify_fragment, container, false)
        phoneInput = view.findViewById(R.id.login_thirdparty_phone)
        phoneInput.initView()
        // confirmButton is lateinit and set only here. SendCountdown uses it, so its calls must
        // come after onCreateView.
        confirmButton = view.findViewById(R.id.login_thirdparty_phone_confirm)
        confirmButton.setOnClickListener(CardBindClickListener(this, 3))
        return view
    }

    override fun onDestroyView() {
        // Cancelled so timer ticks don't set text on a button whose view is gone. The safe call
        // covers the case where no countdown ever ran.
        countdownTimer.timer?.cancel()
        super.onDestroyView()
    }

    private lateinit var confirmButton: Button

    /** Sends the number to the shop, which answers whether it may sign the account in. */
    val thirdPartyPhoneVerifier = PhoneVerifier()

    inner class PhoneVerifier {
        // Only forwards to the private verifyPhone, which gives callers outside the class a way to
        // start it.
        fun sendVerificationCode() = verifyPhone()
    }

    /** After each sending the confirm button waits out a countdown, so the shop is not asked twice at once. */
    val countdownTimer = SendCountdown()

    inner class SendCountdown {
        var timer: android.os.CountDownTimer? = null

        fun resetStartTimeAndSendAuthCodeAgain() {
            // Any running countdown is cancelled first, so two timers never write the button's
            // text at once.
            timer?.cancel()
            confirmButton.isEnabled = false
            // Each tick puts the value it is given into login_thirdparty_phone_wait. When the
            // countdown finishes, the button is enabled again with its confirm label.
            timer = ResendCountdownTimer({ confirmButton.text = getString(R.string.login_thirdparty_phone_wait, it) }) {
                confirmButton.isEnabled = true
                confirmButton.setText(R.string.login_confirm)
            }.start()
        }
    }

    @Suppress("UNCHECKED_CAST")
    private fun verifyPhone() {
        val phoneNumber = phoneInput.text
        progressDialog().show()
        val token = (navArgs.value as ThirdPartyPhoneVerifyArgs).thirdPartyInfo
        val request = TorlaNixApiClient.instance.apiService.verifyThirdpartyMemberPhone(AppConfig.getShopId(), token, phoneNumber)
        // Kept in disposables, so clearing them in onDestroyView ends the request along with the
        // view.
        addDisposable(
            (FlowableComposer.compose(request) as Flowable<LoginThirdPartyReturnCode>)
                .subscribeWith(RxSubscribers.subscriber(PhoneVerifyResultHandler(this, phoneNumber))),
        )
    }

    /**
     * Returns the fragment itself, for handlers that show messages through it.
     */
    fun messageHandler(): LoginThirdPartyPhoneVerifyFragment = this

    fun showMessage(message: String) = DialogHelper.showSimpleDialog(requireActivity(), message, null)
}
