/*
 * Transfers a card's points and then unbinds the card, reporting each outcome through the view
 * model's LiveData. A progress flag is posted on first and off in finally, so it is hidden again
 * on every path, including thrown errors. Both network calls run on Dispatchers.IO, one after the
 * other, and the unbind call runs only when the transfer returns API0001. Any other transfer code
 * posts a generic error event.
 */
package app.brivanor.cardmanager

import app.webapi.continuation.TransferPointCall
import app.webapi.continuation.UnbindMemberCardSuspend
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.LiveDataUtils
import logging.ErrorReporter

suspend fun CoroutineScope.unbindMemberCardAndTransferPoint(
    isLoading: Boolean,
    viewModel: MemberCardManagerViewModel,
    cardData: MemberCardItem
) {
    try {
        viewModel.progressBarLiveData.postValue(ShowProgressBar(true))
        val transferPointValue = cardData.pointValue
        val cardTransferFrom = viewModel.cardFrom()
        // With no source card chosen, the request carries an empty code instead of failing.
        val cardCodeTransferFrom = cardTransferFrom?.code ?: ""

        val appConfig = AppConfig
        val transferPointRequestBody = TransferPointRequestBody(
            appConfig.shopId,
            cardData.code,
            cardCodeTransferFrom,
        )

        // first invoke
        val transferPointResponse = withContext(Dispatchers.IO) {
            TransferPointCall(transferPointRequestBody)
        }

        when (transferPointResponse.returnCode) {
            TransferPointData.ReturnCode.API0001 -> {


                val appConfig = AppConfig
                val unbindMemberCardRequestBody = MemberCardUnbindRequestBody(
                    appConfig.shopId,
                    cardData.code
                )

                // second invoke
                val unbindMemberCardResponse = withContext(Dispatchers.IO) {
                    UnbindMemberCardSuspend(unbindMemberCardRequestBody)
                }
                // A failed or erroring unbind here does not reverse the transfer made above.
                when (unbindMemberCardResponse.returnCode) {
                    MemberCardUnbindData.ReturnCode.API0001 -> {
                        // The success state needs both the point value and the source card. If
                        // either is null, the plain unbind-success event is sent and the card list
                        // is refreshed instead.
                        if (transferPointValue != null && cardTransferFrom != null) {
                            viewModel.transferResultEvent.postValue(
                                TransferPointSuccessState(
                                    transferPointValue,
                                    cardTransferFrom
                                )
                            )
                        } else {
                            LiveDataUtils.sendEvent(viewModel.unbindSuccessEvent)
                            viewModel.refreshMemberCards()
                        }
                    }

                    MemberCardUnbindData.ReturnCode.API0002 -> {
                        LiveDataUtils.sendEvent(viewModel.unbindFailEvent)
                    }

                    else -> {
                        viewModel.errorMessageLiveData.postValue(
                            ErrorMessageEvent()
                        )
                    }
                }
            }
            else -> {
                viewModel.errorMessageLiveData.postValue(
                    ErrorMessageEvent()
                )
            }
        }
    } catch (error: Throwable) {
        // Every error still reaches errorMessageLiveData. isLoading only decides whether the error
        // is also sent to ErrorReporter.
        if (isLoading) {
            ErrorReporter.report(error)
        }
        viewModel.errorMessageLiveData.postValue(
            ErrorMessageEvent()
        )
    } finally {
        viewModel.progressBarLiveData.postValue(
            ShowProgressBar(false)
        )
    }
}
