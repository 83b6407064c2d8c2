/*
 * Loads the policy HTML into the view model's result stream. The loading flag is set true first
 * and set false again in finally.
 */
package app.evlalin.privacy

import kotlinx.coroutines.CoroutineScope
import reporting.ErrorReporter

@Suppress("FunctionName")
internal suspend fun CoroutineScope.PrivacyPolicyLoadCoroutine(
    coroutineContextHolder: LineBindingPrivacyViewModel,
    shouldReportError: Boolean
): Unit = with(coroutineContextHolder) {
    try {
        getLoadingLiveData().postValue(true)
        val liveData = repo.getLineBindingPrivacyPolicyHtml()
        htmlLiveData.value.postValue(liveData)
    } catch (e: Throwable) {
        // Caught throwables are reported only when shouldReportError is true; otherwise they are
        // dropped.
        if (shouldReportError) ErrorReporter.report(e)
    } finally {
        getLoadingLiveData().postValue(false)
    }
}
