/*
 * Loads the cards tied to a verification code and reports the outcome through the view model's
 * LiveData fields. Loading is posted true before the repository call and false in finally, so the
 * loading state clears after success, error or exception alike. Return code API0001 maps each card
 * to a ForgottenMemberCardItem, joined to the repository's card metadata by id. API0007 and
 * API0008 send invalid or expired results. Any other code, a null card list or a thrown error
 * posts an error event that asks the screen to go back.
 */
package app.brivanor.forgetcard

import com.torlanix.data.model.brivanor.ForgottenMembershipCardsData
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardsResult
import kotlinx.coroutines.CoroutineScope
import app.handlers.ErrorReporter

// Body of ForgetMemberCardViewModel.getForgottenMembershipCards, run through launchEx.
class GetForgottenCardsCoroutine(
    private val viewModel: ForgetMemberCardViewModel,
    private val verifyCode: String,
    private val logErrors: Boolean,
) {

    suspend fun launch(scope: CoroutineScope) {
        try {
            viewModel.loadingEvent.postValue(LoadingState(isLoading = true))
            val repository = viewModel.repository
            val apiResponse = repository.getForgottenCards(verifyCode)
            when (apiResponse.returnCode) {
                ForgottenMembershipCardsData.ReturnCode.API0001 -> {
                    val cardsData = apiResponse.data?.membershipCardList
                    if (cardsData != null) {
                        // A card still appears, with an empty title and image URL, when its
                        // cardMetaId matches no metadata entry or when cardMeta or its data is
                        // null.
                        val cards = cardsData.map { cardData ->
                            val cardMeta =
                                repository.cardMeta?.getData()?.find { meta ->
                                    cardData.cardMetaId == meta.getId()
                                }
                            ForgottenMemberCardItem(
                                code = cardData.membershipCardCode,
                                title = cardMeta?.getTitle() ?: "",
                                cardImageUrl = cardMeta?.getImageUrl() ?: ""
                            )
                        }
                        // Unlike the other branches, this uses setValue, which LiveData only
                        // permits on the main thread, so this path depends on the coroutine
                        // running there.
                        viewModel.enableCheckEvent.setValue(
                            ForgottenMemberCardsResult(
                                resultType = ForgetMemberCardViewModel.VerifyCodeResult.Success,
                                list = cards
                            ))
                    } else {
                        viewModel.errorEvent.postValue(ShowErrorMessageEvent(shouldGoBack = true))
                    }
                }
                ForgottenMembershipCardsData.ReturnCode.API0007 -> viewModel.enableCheckEvent.postValue(
                    ForgottenMemberCardsResult(
                        resultType = ForgetMemberCardViewModel.VerifyCodeResult.VerifyCodeInvalid,
                        list = null,
                    ),
                )
                ForgottenMembershipCardsData.ReturnCode.API0008 -> viewModel.enableCheckEvent.postValue(
                    ForgottenMemberCardsResult(
                        resultType = ForgetMemberCardViewModel.VerifyCodeResult.VerifyCodeExpired,
                        list = null,
                    ),
                )
                else -> viewModel.errorEvent.postValue(ShowErrorMessageEvent(shouldGoBack = true))
            }
        } catch (e: Throwable) {
            // Reporting is optional per instance, but the error event is posted either way.
            if (logErrors) {
                ErrorReporter.report(e)
            }
            viewModel.errorEvent.postValue(ShowErrorMessageEvent(shouldGoBack = true))
        } finally {
            viewModel.loadingEvent.postValue(LoadingState(isLoading = false))
        }
    }
}
