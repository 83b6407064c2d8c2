/*
 * Requests a voice verification code and turns the repository's return code into view model
 * events. The call is bracketed by loading true and a loading false posted in finally. API0001 and
 * API0002 post a toast result of success or over-limit. Any other code, or any thrown error, posts
 * an error event that asks the screen to go back.
 */
package app.brivanor.forgetcard

import com.torlanix.data.model.brivanor.SendVerifyCodeByVoice
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.SendResult
import app.handlers.ErrorReporter
import kotlinx.coroutines.CoroutineScope

// Body of ForgetMemberCardViewModel.sendVerifyCodeByVoice, run through launchEx.
class SendVoiceCodeCoroutine(
    private val viewModel: ForgetMemberCardViewModel,
    private val logErrors: Boolean,
) {

    suspend fun launch(scope: CoroutineScope) {
        try {
            viewModel.loadingEvent.postValue(LoadingState(isLoading = true))
            val repository = viewModel.repository
            when (repository.sendVerifyCodeByVoice()) {
                SendVerifyCodeByVoice.ReturnCode.API0001 -> viewModel.toastEvent.postValue(
                    SendResult(ForgetMemberCardViewModel.SendResult.Success),
                )
                SendVerifyCodeByVoice.ReturnCode.API0002 -> viewModel.toastEvent.postValue(
                    SendResult(ForgetMemberCardViewModel.SendResult.OverVerifyCodeLimit),
                )
                else -> viewModel.errorEvent.postValue(ShowErrorMessageEvent(shouldGoBack = true))
            }
        } catch (e: Throwable) {
            // The error is reported only when logErrors is set; the go-back error event follows
            // regardless.
            if (logErrors) {
                ErrorReporter.report(e)
            }
            viewModel.errorEvent.postValue(ShowErrorMessageEvent(shouldGoBack = true))
        } finally {
            viewModel.loadingEvent.postValue(LoadingState(isLoading = false))
        }
    }
}
