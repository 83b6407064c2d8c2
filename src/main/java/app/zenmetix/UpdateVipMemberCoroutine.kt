/*
 * Posts the VIP member form, with the check group values and the stored guid, then branches on the
 * API return code. Success hands off to the present-status check along with a present-status step
 * and a hide-loading step. Any other code finishes the update at once.
 */
package app.zenmetix

import com.torlanix.data.model.brivanor.VipMemberPostData
import com.torlanix.views.OptionsCheckGroup
import app.apicode.ApiReturnCode
import app.errorreport.ErrorReporter
import app.webapi.continuation.ApiClientProvider

class UpdateVipMemberCoroutine(
    private val logErrors: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
    private val postData: VipMemberPostData,
    private val groupId: Int,
    private val checkGroup: OptionsCheckGroup.CheckGroupState,
    private val isBound: Boolean,
    private val isRegistration: Boolean
) {
    suspend operator fun invoke() {
        try {
            val guid = viewModel.repository.preferences.getString("com.torlanix.app.guid")
            val postVipMember = ApiClientProvider.postVipMember(
                postData,
                groupId,
                guid,
                checkGroup.isChecked,
                checkGroup.value1,
                checkGroup.value2,
                checkGroup.value3
            )
            // Only API0001, compared by its string form, counts as success.
            val isSuccess = postVipMember.returnCode == ApiReturnCode.API0001.toString()
            if (isSuccess) {
                BrivaNorSettingViewModel.checkPresentStatus(
                    viewModel,
                    PresentStatusCoroutine(isBound, isRegistration, viewModel),
                    HideLoadingCoroutine(isRegistration, viewModel)
                )
            } else {
                BrivaNorSettingViewModel.notifyUpdateFinished(isRegistration, viewModel)
            }
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorReporter.report(e)
            }
        } finally {
            // This runs on every path, so loading is cleared after success, failure or a caught
            // error.
            viewModel.loading.value = false
        }
    }
}
