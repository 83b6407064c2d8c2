/*
 * Runs the forgotten member card flow. The fragments observe its one-shot event streams and react
 * to what it posts. checkForgottenEnable and sendSmsVerifyCode call the repository and turn its
 * return codes into enum results or events. Both post loading on before the call and loading off
 * after it. The voice code send and the card lookup are handed to coroutine objects that get this
 * view model, and those run in viewModelScope. Taps on the flow's buttons and dialogs go out as
 * navigation events.
 */
package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import app.brivanor.forgetcard.BindForgottenCardsResult
import app.brivanor.forgetcard.GetForgottenCardsCoroutine
import app.brivanor.forgetcard.LoadingState
import app.brivanor.forgetcard.SendVoiceCodeCoroutine
import app.brivanor.forgetcard.VerifyCodeStability
import com.torlanix.data.model.brivanor.IsMemberCardForgottenEnable
import app.brivanor.forgetcard.ShowErrorMessageEvent
import kotlinx.coroutines.launch
import livedata.ActionLiveData
import livedataext.call
import reporting.ErrorReporter
import app.brivanor.cardmanager.MemberCardManagerRepo

class ForgetMemberCardViewModel(
    private val repo: MemberCardManagerRepo
) : ViewModel() {
    val repository: MemberCardManagerRepo get() = repo
    /**
     * Each stream is built on its first read, so a stream that is never observed or posted to is
     * never created.
     */
    val loadingEvent: ActionLiveData<LoadingState> by lazy { ActionLiveData() }
    val errorEvent: ActionLiveData<ShowErrorMessageEvent> by lazy { ActionLiveData() }
    val dismissEvent: ActionLiveData<Unit> by lazy { ActionLiveData() }
    val clearSignalEvent: ActionLiveData<Unit> by lazy { ActionLiveData() }
    /**
     * Used only for the SMS send's limit result; the enable check posts its result on
     * enableResultEvent instead.
     */
    val verifyCodeResultEvent: ActionLiveData<VerifyCodeLimitResult> by lazy { ActionLiveData() }
    val sendSuccessEvent: ActionLiveData<Unit> by lazy { ActionLiveData() }
    val toastEvent: ActionLiveData<AddToCartResult> by lazy { ActionLiveData() }
    val enableCheckEvent: ActionLiveData<ForgottenMemberCardsResult> by lazy { ActionLiveData() }
    val popupDismissEvent: ActionLiveData<Unit> by lazy { ActionLiveData() }
    /** Whether the member may look for forgotten cards, and why not. */
    val enableResultEvent: ActionLiveData<VerifyCodeLimitResult> by lazy { ActionLiveData() }
    /** Leave the page shown; the flow's pages close on it. */
    val event: ActionLiveData<Unit> by lazy { ActionLiveData() }
    val navigateToVerifyEvent: ActionLiveData<VerifyCodeStability> by lazy { ActionLiveData() }
    val bindResultEvent: ActionLiveData<BindForgottenCardsResult> by lazy { ActionLiveData() }

    /** What the flow tells of the member's cards: the shop's customer service phone. */
    class CardInfo(val servicePhone: String) {
        /** What the member copies to reach customer service: the phone. */
        val copyText: String get() = servicePhone
    }

    /**
     * Builds a new CardInfo on every read, so it always shows the repository's current service
     * phone.
     */
    val cardInfo: CardInfo get() = CardInfo(repo.servicePhone)
    val data: CardInfo get() = cardInfo

    /** The code page's resend: a new code by SMS. */
    fun onSendCodeClick() = sendSmsVerifyCode()

    fun navigateBack() {
        event.call()
    }

    /** The OK of a dialog that ends the flow: back. */
    fun onDialogConfirmed() = navigateBack()

    /** The member confirms looking for the cards: on to the code's page. */
    fun onConfirmClick() {
        // Posts the single VerifyCodeStability object; the observer treats it as the signal to
        // open the code page.
        navigateToVerifyEvent.postValue(VerifyCodeStability)
    }

    /**
     * Maps the repository's return code to an EnableCheckResult. For example, API0004 gives
     * NoUnBindCard, while an unlisted code or a thrown error gives ApiError.
     */
    fun checkForgottenEnable() {
        viewModelScope.launch {
            loadingEvent.postValue(LoadingState(true))
            val result = try {
                when (repo.checkMemberCardForgottenEnable()) {
                    IsMemberCardForgottenEnable.ReturnCode.API0001 -> EnableCheckResult.Enable
                    IsMemberCardForgottenEnable.ReturnCode.API0003 -> EnableCheckResult.OnlyOnlineCard
                    IsMemberCardForgottenEnable.ReturnCode.API0004 -> EnableCheckResult.NoUnBindCard
                    IsMemberCardForgottenEnable.ReturnCode.API0009 -> EnableCheckResult.OverVerifyCodeLimit
                    else -> EnableCheckResult.ApiError
                }
            } catch (e: Throwable) {
                EnableCheckResult.ApiError
            }
            // The try always yields a result, so loading is turned off and a result is posted on
            // every path.
            loadingEvent.postValue(LoadingState(false))
            enableResultEvent.postValue(VerifyCodeLimitResult(result))
        }
    }

    fun sendVerifyCodeByVoice() {
        // The coroutine object gets this view model and false, and runs in the scope that was just
        // launched.
        viewModelScope.launch { SendVoiceCodeCoroutine(this@ForgetMemberCardViewModel, false).launch(this) }
    }

    /** Looks the member's forgotten cards up by the code the member was sent. */
    fun getForgottenMembershipCards(verifyCode: String) {
        // Same pattern as the voice send, with the entered code passed in.
        viewModelScope.launch { GetForgottenCardsCoroutine(this@ForgetMemberCardViewModel, verifyCode, false).launch(this) }
    }

    fun clearSignal() {
        // Only fires the event; any clearing is done by whoever observes clearSignalEvent.
        clearSignalEvent.call()
    }

    /**
     * Maps the SMS send's return code to one of three events. The finally block turns loading off
     * whether the send succeeds, hits the limit, returns an unknown code or throws.
     */
    fun sendSmsVerifyCode(){
        viewModelScope.launch {
            // Failures of this request are not sent to the error reporter
            val reportError = false
            try {
                loadingEvent.postValue(LoadingState(true))
                val response = repo.sendForgottenMembershipCardSms()
                when(response){
                    SendForgottenMembershipCardSMSData.ReturnCode.API0001 -> sendSuccessEvent.call()
                    // Reports the limit with the same OverVerifyCodeLimit value the enable check
                    // uses, so VerifyCodeLimitHandler can handle both.
                    SendForgottenMembershipCardSMSData.ReturnCode.API0009 ->
                        verifyCodeResultEvent.postValue(
                            VerifyCodeLimitResult(EnableCheckResult.OverVerifyCodeLimit)
                        )

                    else -> errorEvent.postValue(ShowErrorMessageEvent(shouldGoBack = true))
                }
            }catch (e: Throwable){
                if (reportError){
                    ErrorReporter.report(e)
                }
                // A thrown error ends the same way as an unknown return code.
                errorEvent.postValue(ShowErrorMessageEvent(shouldGoBack = true))
            }finally {
                loadingEvent.postValue(LoadingState(false))
            }
        }
        
    }

    /**
     * Outcomes of a voice code send, read by VoiceResultHandler.
     */
    enum class SendResult {
        Success,
        OverVerifyCodeLimit
    }

    /**
     * Results of the enable check. OverVerifyCodeLimit is also used for the SMS send's limit.
     */
    enum class EnableCheckResult {
        Enable,
        ApiError,
        OnlyOnlineCard,
        NoUnBindCard,
        OverVerifyCodeLimit
    }

    /**
     * Outcomes of checking the entered code, read by VerifyCodeStateHandler.
     */
    enum class VerifyCodeResult {
        Success,
        VerifyCodeInvalid,
        VerifyCodeExpired
    }
}
