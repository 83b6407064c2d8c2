/*
 * Fetches shop information on the given scope with the stored member token and, when the return
 * code is API0001, publishes the location-binding button name to the view model's hint.
 */
package app.zenmetix

import app.webapi.continuation.ApiClientProvider
import apicode.ApiReturnCode
import com.torlanix.base.config.AppConfig
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import report.ErrorReporter

class FetchHasLocationMemberHint(
    private val scope: CoroutineScope,
    private val viewModel: BrivaNorSettingViewModel,
    private val logErrors: Boolean,
) {
    fun run() {
        scope.launch {
            try {
                val vipShopInfo = ApiClientProvider.vipShopInfo(AppConfig.memberToken())
                if (vipShopInfo.getReturnCode() == ApiReturnCode.API0001.toString()) {
                    // A missing datum or button name becomes an empty string, so the hint gets a
                    // value rather than null.
                    val locationBindingButtonName = vipShopInfo.getDatum()?.locationBindingButtonName ?: ""
                    viewModel.locationMemberHint.setValue(locationBindingButtonName)
                }
            } catch (e: Throwable) {
                if (logErrors) {
                    ErrorReporter.report(e)
                }
            }
        }
    }
}
