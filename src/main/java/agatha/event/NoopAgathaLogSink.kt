/*
 * Implements every AgathaLogSink method as an expression body returning Unit. No event is built,
 * no analytics exception is recorded for clear-text URLs, nothing is written to the database and
 * no work is enqueued. The setUserId and setGuid calls store nothing. This lets callers hold an
 * AgathaLogSink whose calls have no side effects, where AgathaLogger would record, persist and
 * schedule.
 */
package agatha.event

import com.torlanix.base.agatha.AgathaLogSink
import e8.LogField
import o3.DeviceStatus
import o3.HttpResponseData
import o3.TimeoutData

/**
 * 不做任何事的 [AgathaLogSink] 實作，所有日誌方法皆為空。
 */
class NoopAgathaLogSink : AgathaLogSink {
    override fun logClearTextRedirect(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        previousRedirectUrl: String?,
        urlHistory: List<String>?,
    ) = Unit

    /**
     * Unlike AgathaLogger, this enqueues nothing, so work already scheduled elsewhere is neither
     * appended to nor replaced.
     */
    override fun scheduleUpload() = Unit

    override fun setUserId(userId: String) = Unit

    override fun logPurchase(transactionId: String, sendBy: String) = Unit

    override fun logShoppingCartError(logs: ArrayList<LogField>) = Unit

    override fun logApiError(
        responseStatus: Int,
        url: String,
        method: String,
        responseBody: String,
        errorCode: String,
    ) = Unit

    override fun logWebLogin(url: String, viewFrom: String?, previousUrl: String?) = Unit

    override fun logApiTimeout(
        pageName: String,
        timeoutData: TimeoutData,
        httpResponseData: HttpResponseData,
        deviceStatus: DeviceStatus,
    ) = Unit

    override fun logImageSyncFailed(imageUrl: String, errorMessage: String?, deviceStatus: DeviceStatus) = Unit

    override fun setGuid(guid: String) = Unit

    override fun logOldCartTracking(logs: List<LogField>) = Unit

    override fun logLaunchTimeout(pageName: String, timeoutData: TimeoutData, deviceStatus: DeviceStatus) = Unit

    override fun logApiInsertAppReferee(details: List<String>?) = Unit
}
