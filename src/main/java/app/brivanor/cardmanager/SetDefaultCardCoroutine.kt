/*
 * Asks the server to make cardCode the default card for the shop from AppConfig, running the
 * request on the IO dispatcher and reporting through the view model's progress, success and error
 * channels.
 */
package app.brivanor.cardmanager

import api.setDefaultCard
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingData
import com.torlanix.data.model.brivanor.MemberDefaultCardSettingRequestBody
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import livedata.action
import logging.ExceptionLogger

suspend fun setDefaultCardCoroutine(logException: Boolean, viewModel: MemberCardManagerViewModel, cardCode: String) {
    try {
        viewModel.progress.postValue(ShowProgressBar(true))

        val requestBody = MemberDefaultCardSettingRequestBody(AppConfig.shopId(), cardCode)
        // withContext suspends until the call returns, so the when below always sees a finished
        // response.
        val data = withContext(Dispatchers.IO) { setDefaultCard(requestBody) }

        // Only API0001 counts as success; any other return code is shown as the generic error.
        when (data.returnCode) {
            MemberDefaultCardSettingData.ReturnCode.API0001 -> {
                viewModel.setDefaultSuccessEvent.action()

                // 預設會員卡由 client 端紀錄
                viewModel.repo.memberHelper.preferences.edit().putString("com.login.member.default.card.code", cardCode).apply()
            }
            else -> viewModel.errorMessage.postValue(ErrorMessageEvent())
        }
    } catch (e: Throwable) {
        // A thrown error ends in the same error event as a bad return code; logging happens only
        // when the caller asks for it.
        if (logException) {
            ExceptionLogger.log(e)
        }
        viewModel.errorMessage.postValue(ErrorMessageEvent())
    } finally {
        // Runs on success, error and exception alike, so the progress shown at the start is always
        // cleared.
        viewModel.progress.postValue(ShowProgressBar(false))
    }
}
