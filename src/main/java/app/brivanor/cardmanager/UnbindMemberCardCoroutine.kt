/*
 * Unbinds the item's card for the shop from AppConfig on the IO dispatcher, then routes the return
 * code to view model events, with progress shown for the whole call.
 */
package app.brivanor.cardmanager

import api.unbindMemberCard
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberCardUnbindData
import com.torlanix.data.model.brivanor.MemberCardUnbindRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.action
import logging.ExceptionLogger

suspend fun unbindMemberCard(logException: Boolean, viewModel: MemberCardManagerViewModel, item: MemberCardItem) {
    try {
        viewModel.progress.postValue(ShowProgressBar(true))

        val requestBody = MemberCardUnbindRequestBody(AppConfig.shopId(), item.cardCode)
        val data = withContext(Dispatchers.IO) { unbindMemberCard(requestBody) }

        when (data.returnCode) {
            MemberCardUnbindData.ReturnCode.API0001 -> {
                // With showPopup set, a ShowUnbindSuccessPopup carrying the item is posted and the
                // cards are not reloaded here; otherwise the success event fires and the cards are
                // reloaded at once.
                if (item.showPopup)
                    viewModel.showUnbindSuccessEvent.postValue(ShowUnbindSuccessPopup(item))
                else {
                    viewModel.unbindSuccessEvent.action()
                    viewModel.loadMemberCards()
                }
            }
            // API0002 is a known failure with its own event; any other code falls to the generic
            // error.
            MemberCardUnbindData.ReturnCode.API0002 -> {
                viewModel.unbindFailEvent.action()
            }
            else -> viewModel.errorMessage.postValue(ErrorMessageEvent())
        }
    } catch (e: Throwable) {
        if (logException) {
            ExceptionLogger.log(e)
        }
        // An exception ends in the same generic error as an unknown return code.
        viewModel.errorMessage.postValue(ErrorMessageEvent())
    } finally {
        viewModel.progress.postValue(ShowProgressBar(false))
    }
}
