/*
 * Looks up this device's GUID, fetches referee info through the view model's repository and, only
 * when the return code equals API0001's string, publishes it with both flags to refereeLiveData.
 * Any failure is swallowed and reported only when logErrors is set.
 */
package app.navigationpage

import api.ApiReturnCode
import app.handlers.IdManager
import errorreport.ErrorReporter

internal class CheckRefereeManSuspend(
    private val viewModel: MultiLayerNavigationViewModel,
    private val logErrors: Boolean,
    private val isRequireLogin: Boolean,
    private val isBindMan: Boolean,
) {

    suspend operator fun invoke() {
        try {
            val guid = IdManager().getGUID("com.torlanix.app.guid")
            val checkRefereeInfo = viewModel.repo.fetchRefereeInfo(guid, this.isRequireLogin)
            // Any other return code leaves refereeLiveData holding its previous value.
            if (ApiReturnCode.API0001.toString() == checkRefereeInfo.returnCode) {
                viewModel.refereeLiveData.value =
                    SidebarRefereeInfo(
                        isBindMan = this.isBindMan,
                        isRequireLogin = this.isRequireLogin,
                        refereeInfo = checkRefereeInfo.data
                    )
            }
        } catch (t: Throwable) {
            if (logErrors) {
                ErrorReporter.report(t)
            }
        }
    }
}
