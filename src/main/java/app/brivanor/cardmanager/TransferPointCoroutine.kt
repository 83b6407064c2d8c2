/*
 * Sends the transfer request for the shop from AppConfig on the IO dispatcher and turns the
 * server's return code into view model events, so the screen reacts without reading the response.
 */
package app.brivanor.cardmanager

import api.transferPoint
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.TransferPointData
import com.torlanix.data.model.brivanor.TransferPointRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.action
import logging.ExceptionLogger

/**
 * Transfers points from the card fromCardCode to the card toCardCode; the progress bar is hidden
 * in the finally block on every path.
 */
suspend fun transferPoint(logException: Boolean, viewModel: MemberCardManagerViewModel, fromCardCode: String, toCardCode: String) {
    try {
        viewModel.progress.postValue(ShowProgressBar(true))

        val requestBody = TransferPointRequestBody(AppConfig.shopId(), fromCardCode, toCardCode)
        val data = withContext(Dispatchers.IO) { transferPoint(requestBody) }

        when (data.returnCode) {
            TransferPointData.ReturnCode.API0001 -> {
                // After the success event, the cards are loaded again so the list reflects the
                // transfer.
                viewModel.transferSuccessEvent.action()
                viewModel.loadMemberCards()
            }
            // API0002 is a known failure with its own event, kept apart from the generic error
            // message used for every other code.
            TransferPointData.ReturnCode.API0002 -> {
                viewModel.transferFailEvent.action()
            }
            else -> viewModel.errorMessage.postValue(ErrorMessageEvent())
        }
    } catch (e: Throwable) {
        // Exceptions are logged only when logException is set, but the user sees the generic error
        // in both cases.
        if (logException) {
            ExceptionLogger.log(e)
        }
        viewModel.errorMessage.postValue(ErrorMessageEvent())
    } finally {
        viewModel.progress.postValue(ShowProgressBar(false))
    }
}
