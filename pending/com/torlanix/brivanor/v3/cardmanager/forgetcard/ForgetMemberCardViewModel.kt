package com.torlanix.brivanor.v3.cardmanager.forgetcard

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.SendForgottenMembershipCardSMSData
import app.brivanor.forgetcard.LoadingState
import app.brivanor.forgetcard.ShowErrorMessageEvent
import kotlinx.coroutines.launch
import livedata.ActionLiveData
import livedataext.call
import reporting.ErrorReporter
import app.brivanor.cardmanager.MemberCardManagerRepo

/**
 * Screen state for the forgotten-card flow, exposed as one-shot ActionLiveData events so each
 * signal is delivered once rather than replayed.
 */
class ForgetMemberCardViewModel(
    private val repo: MemberCardManagerRepo
) : ViewModel() {
    val loadingEvent: ActionLiveData<LoadingState> by lazy { ActionLiveData() }
    val errorEvent: ActionLiveData<ShowErrorMessageEvent> by lazy { ActionLiveData() }
    val dismissEvent: ActionLiveData<Unit> by lazy { ActionLiveData() }
    val clearSignalEvent: ActionLiveData<Unit> by lazy { ActionLiveData() }
    val verifyCodeResultEvent: ActionLiveData<VerifyCodeLimitResult> by lazy { ActionLiveData() }
    val sendSuccessEvent: ActionLiveData<Unit> by lazy { ActionLiveData() }
    val toastEvent: ActionLiveData<Unit> by lazy { ActionLiveData() }
    val enableCheckEvent: ActionLiveData<ForgottenMemberCardsResult> by lazy { ActionLiveData() }
    val popupDismissEvent: ActionLiveData<Unit> by lazy { ActionLiveData() }

    fun clearSignal() {
        clearSignalEvent.call()
    }

    fun sendSmsVerifyCode(){
        viewModelScope.launch {
            // Failures of this request are not sent to the error reporter
            val reportError = false
            try {
                // postValue is used throughout so the events are safe to set whatever thread the
                // coroutine resumes on.
                loadingEvent.postValue(LoadingState(true))
                val response = repo.sendForgottenMembershipCardSms()
                when(response){
                    // API0001 means the SMS went out; API0009 means the code limit is reached; any
                    // other code is shown as an error that sends the user back.
                    SendForgottenMembershipCardSMSData.ReturnCode.API0001 -> sendSuccessEvent.call()
                    SendForgottenMembershipCardSMSData.ReturnCode.API0009 ->
                        verifyCodeResultEvent.postValue(
                            VerifyCodeLimitResult(EnableCheckResult.OverVerifyCodeLimit)
                        )

                    else -> errorEvent.postValue(ShowErrorMessageEvent(shouldGoBack = true))
                }
            }catch (e: Throwable){
                // reportError is fixed to false here, so caught failures only reach the user,
                // never the reporter.
                if (reportError){
                    ErrorReporter.report(e)
                }
                errorEvent.postValue(ShowErrorMessageEvent(shouldGoBack = true))
            }finally {
                // Runs after success, handled codes and exceptions alike, so the loading indicator
                // is always cleared.
                loadingEvent.postValue(LoadingState(false))
            }
        }
        
    }

    enum class SendResult {
        Success,
        OverVerifyCodeLimit
    }

    /**
     * OverVerifyCodeLimit is the only value VerifyCodeLimitHandler acts on.
     */
    enum class EnableCheckResult {
        Enable,
        ApiError,
        OnlyOnlineCard,
        NoUnBindCard,
        OverVerifyCodeLimit
    }

    enum class VerifyCodeResult {
        Success,
        VerifyCodeInvalid,
        VerifyCodeExpired
    }
}
