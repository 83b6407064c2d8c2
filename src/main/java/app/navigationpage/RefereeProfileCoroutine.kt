/*
 * Fetches the shop's location referee setting and publishes whether login is required. It then
 * either launches a CheckRefereeManCoroutine or raises a login prompt. The finally block clears
 * loading on success, on failure and on any return code. Any throwable is swallowed, and it is
 * reported only when logErrors is set.
 */
package app.navigationpage

import androidx.lifecycle.viewModelScope
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.referee.LocationRefereeSetting
import errorlog.ErrorReporter
import event.BooleanProvider
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import member.FeatureFlags

/**
 * Loads the location referee setting, then checks the referee or asks for login.
 */
class RefereeProfileCoroutine(
    private val logErrors: Boolean,
    private val viewModel: MultiLayerContentViewModel
) {
    suspend fun run() {
        try {
            val shopId = AppConfig.getShopId()
            // Only the request runs on Dispatchers.IO. The LiveData writes that follow run back on
            // the caller's context, and a direct value assignment needs the main thread.
            val result = withContext(Dispatchers.IO) { refereeSettingRequest(shopId) }

            if (result.returnCode == LocationRefereeSetting.ReturnCode.API0001) {
                // A null data payload posts null here. It then falls into the not-required branch
                // with scannerVisible false.
                viewModel.loginRequiredLiveData.value = result.data?.isRequireLogin

                if (result.data?.isRequireLogin == true) {
                    if (FeatureFlags.isLoggedIn()) {
                        val scannerVisible = result.data?.isEmployeeColumnVisible ?: false

                        // The check runs in a separate viewModelScope coroutine, so run() does not
                        // wait for it. The finally block clears loading before any referee result
                        // arrives.
                        viewModel.viewModelScope.launch {
                            CheckRefereeManCoroutine(
                                logErrors = true,
                                viewModel = viewModel,
                                isRequireLogin = true,
                                scannerVisible = scannerVisible
                            ).run()
                        }
                    } else {
                        viewModel.loginPromptLiveData.value = BooleanProvider(true)
                    }
                } else {
                    val scannerVisible = result.data?.isEmployeeColumnVisible ?: false
                    viewModel.viewModelScope.launch {
                        CheckRefereeManCoroutine(
                            logErrors = true,
                            viewModel = viewModel,
                            isRequireLogin = false,
                            scannerVisible = scannerVisible
                        ).run()
                    }
                }
            }
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorReporter.report(e)
            }
        } finally {
            viewModel.loadingLiveData.value = false
        }
    }
}
