package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.MemberBindCardData
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import errorlog.logError
import liveevent.callEvent

/**
 * Executes the member card binding process based on the provided card code input.
 *
 * This function is launched within the ViewModel's coroutine scope. It attempts to bind
 * a member card through the repository and handles the response accordingly.
 *
 * @param logErrors Determines whether errors should be reported or not.
 * @param viewModel The view model whose events are posted.
 * @param cardCode The membership card id to be bound.
 */
internal suspend fun bindMemberCardCoroutine(
    logErrors: Boolean,
    viewModel: MemberCardManagerViewModel,
    cardCode: String,
) {
    // Loading is turned on before the request and always turned off in finally, even on failure.
    try {
        viewModel.loadingEvent.postValue(LoadingState(true))
        val data = viewModel.repo.bindMemberCard(cardCode)
        when (data.returnCode) {
            MemberBindCardData.ReturnCode.API0001 -> {
                // On success a returned card code is saved; a missing one raises
                // cardCodeMissingEvent, yet the success event still fires in both cases.
                data.data?.membershipCardCode?.let { viewModel.repo.saveMemberCardCode(it) }
                    ?: viewModel.cardCodeMissingEvent.callEvent()
                viewModel.bindCardSuccessEvent.callEvent()
            }
            // API0002 posts the bind failure popup event; any other return code posts a generic
            // error with the default message.
            MemberBindCardData.ReturnCode.API0002 ->
                viewModel.bindCardFailEvent.postValue(StabilityInstanceHolder)
            else -> viewModel.errorEvent.postValue(ErrorMessageEvent())
        }
    } catch (e: Throwable) {
        // Every throwable, including cancellation, ends in the generic error event; logging only
        // depends on logErrors.
        if (logErrors) {
            logError(e)
        }
        viewModel.errorEvent.postValue(ErrorMessageEvent())
    } finally {
        viewModel.loadingEvent.postValue(LoadingState(false))
    }
}
