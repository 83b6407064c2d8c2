/*
 * Looks up a stored GUID and asks the view model's SidebarRepo for referee info with it. Only an
 * API0001 return code posts a SidebarRefereeInfo to refereeContentLiveData. Any throwable is
 * swallowed, and it is reported only when logErrors is set.
 */
package app.navigationpage

import apicode.ApiReturnCode
import app.handlers.IdManager
import errorlog.ErrorReporter

/**
 * Checks whether the user has a referee and publishes the result.
 */
class CheckRefereeManCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MultiLayerContentViewModel,
    private val isRequireLogin: Boolean,
    private val scannerVisible: Boolean
) {
    suspend fun run() {
        try {
            val guid = IdManager().getGUID("com.torlanix.app.guid")
            val result =
                viewModel.repo.fetchRefereeInfo(guid, isRequireLogin)

            // The check compares against the enum's toString(), so every other return code leaves
            // refereeContentLiveData unchanged.
            if (ApiReturnCode.API0001.toString() == result.returnCode) {
                viewModel.refereeContentLiveData.value = SidebarRefereeInfo(
                    scannerVisible,
                    isRequireLogin,
                    result.data
                )
            }
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorReporter.report(e)
            }
        }
    }
}
