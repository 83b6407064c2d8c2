/*
 * Saves the member's edited data through one of two save endpoints. On a success code it refreshes
 * the cached member data and hands off to the view model's success handling with two callbacks. On
 * any other code it publishes an error result. run launches the work on the given scope and clears
 * the loading flag afterwards.
 */
package app.zenmetix

import app.webapi.continuation.ApiClientProvider
import apicode.ApiReturnCode
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.VipMemberPostData
import configdata.FeatureType as AppFeatureType
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import memberstate.MemberZoneResult
import report.ErrorReporter

class SaveMemberDataJob(
    private val scope: CoroutineScope,
    private val logErrors: Boolean,
    private val viewModel: BrivaNorSettingViewModel,
    private val postData: VipMemberPostData
) {
    fun run() {
        scope.launch {
            try {
                save()
            } catch (e: Throwable) {
                if (logErrors) {
                    ErrorReporter.report(e)
                }
            } finally {
                // Placed in finally so loading is cleared after a success, an API error or a
                // thrown exception alike.
                viewModel.loading.setValue(false)
            }
        }
    }

    private suspend fun save() {
        val cmsApi = viewModel.repository.cmsApi

        // The V2 endpoint is used only when not in VIP test mode and the LocationMember feature is
        // enabled; otherwise the original save call is made.
        val isLocationMember = !cmsApi.isVipTest && AppConfig.isFeatureEnabled(AppFeatureType.LocationMember)
        val apiReturnCode = if (isLocationMember) {
            ApiClientProvider.saveVipMemberDataV2(postData)
        } else {
            ApiClientProvider.saveVipMemberData(postData)
        }

        if (apiReturnCode.returnCode == ApiReturnCode.API0001.toString()) {
            // Member data is fetched again and cached before either success callback is given to
            // runSaveSuccess.
            viewModel.repository.cacheMemberData(viewModel.repository.fetchMemberData())
            viewModel.runSaveSuccess(
                onSuccess = SaveMemberDataOnSuccess(viewModel)::run,
                showSuccessMessage = SaveMemberDataSuccessMessage(viewModel)::run
                )
        } else {
            // A null server message gives an empty error text.
            viewModel.result.setValue(MemberZoneResult.Error(apiReturnCode.message ?: ""))
        }
    }
}
