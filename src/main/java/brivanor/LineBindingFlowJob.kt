/*
 * Fetches the line-binding display for the current shop and app version and passes each emission
 * to LineBindingCollector.
 */
package brivanor

import com.torlanix.base.config.AppConfig
import com.torlanix.utils.LogUtils
import crashreport.ErrorReporter
import kotlinx.coroutines.CoroutineScope

    suspend fun BrivaNorViewModelV3.triggerLineBindingFlow(reportErrors: Boolean, scope: CoroutineScope) {
        try {
            val shopId = AppConfig.shopId()
            val appVersion = LogUtils.getAppVersionName()
            repo.getLineBindingDisplay(shopId, appVersion).collect(LineBindingCollector(this, scope))
        } catch (error: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(error)
            }
            loadingLiveData.value = false
        }
    }
