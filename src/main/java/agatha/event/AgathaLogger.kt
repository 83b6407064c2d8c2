/*
 * Turns app callbacks (clear-text redirects, purchases, API errors and timeouts, web logins, image
 * sync failures, cart tracking, referee details) into named log events and stores the ones allowed
 * by remote config in a Room table, then schedules background work. Each public log method builds
 * an ordered list of LogField pairs and passes it to createEvent, which stamps the current time.
 * The event then goes to sendEvent, the single path to storage. sendEvent checks the remote
 * allow-list and takes a snapshot of device, app and environment data, plus the current userId and
 * guid. On an IO coroutine it inserts a LogEntity and enqueues work with KEEP. userId and guid are
 * read when sendEvent runs, so they must be set before logging for events to carry them.
 */
package agatha.event

import android.content.Context
import android.net.Uri
import android.os.Build
import androidx.work.ExistingWorkPolicy
import com.torlanix.base.agatha.AgathaException
import com.torlanix.base.agatha.AgathaLogSink
import com.torlanix.base.agatha.room.AgathaDataBase
import com.torlanix.base.config.AppConfig
import e8.EventContext
import e8.LogEvent
import e8.LogField
import resources.ContentDescriptionStrings
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import analytics.AnalyticsTracker
import o3.DeviceStatus
import o3.HttpResponseData
import o3.TimeoutData
import p3.LogEntity
import x3.ApiClient

internal class AgathaLogger(context: Context) : AgathaLogSink {

    /**
     * One scheduler serves both scheduleUpload and sendEvent. Both enqueue under the same unique
     * work name, so the policy each one passes decides whether a pending request is kept, appended
     * to or replaced.
     */
    private val scheduler = AgathaWorkScheduler(context)
    /**
     * The DAO is fetched once at construction and is only used inside IO coroutines launched by
     * sendEvent.
     */
    private val database = AgathaDataBase.getInstance(context).dao()
    /**
     * Stays "unknown" until setUserId runs. Each event copies the value current at its sendEvent
     * call, so changing it later does not alter rows already written.
     */
    private var userId: String = "unknown"
    /**
     * Empty until setGuid runs. It is copied into each event's context at send time, like userId.
     */
    private var guid: String = ""
    /**
     * Lazy, so ApiClient is only built when the first allowed event needs deviceId. Events dropped
     * by the allow-list never trigger it.
     */
    private val deviceInfo: ApiClient by lazy { ApiClient(context) }
    /**
     * Read from a string resource on first use, which only happens inside sendEvent after the
     * allow-list check.
     */
    private val appVersion by lazy { context.getString(ContentDescriptionStrings.git_version) }
    /**
     * Coroutines launched on this scope outlive the caller. The class keeps no Job handles, so
     * writes finish independently of the log call that started them.
     */
    private val scope = CoroutineScope(Dispatchers.IO)

    companion object {
        // The timestamp is taken on the caller's thread when the event is built, before filtering
        // and before the async insert. It therefore reflects when the log method was called, not
        // when the row was written.
        private fun createEvent(name: String, fields: List<LogField>) =
            LogEvent(name = name, timestamp = System.currentTimeMillis(), fields = fields)

        // Produces the same six device-status fields in a fixed order. Timeout and image-sync
        // events put these fields first in their payload.
        private fun deviceStatusFields(deviceStatus: DeviceStatus) = listOf(
            LogField.of(deviceStatus.isNetworkConnected, "isNetworkConnected"),
            LogField.of(deviceStatus.connectionType, "connectionType"),
            LogField.of(deviceStatus.appStandbyBucket, "appStandbyBucket"),
            LogField.of(deviceStatus.networkRestrictStatus, "networkRestrictStatus"),
            LogField.of(deviceStatus.batteryLevel, "batteryLevel"),
            LogField.of(deviceStatus.isBatteryCharging, "isBatteryCharging")
        )

        // Produces the four timeout fields in fixed order. Callers append pageName after them.
        private fun timeoutFields(timeoutData: TimeoutData) = listOf(
            LogField.of(timeoutData.time, "time"),
            LogField.of(timeoutData.warningThreshold, "warningThreshold"),
            LogField.of(timeoutData.criticalThreshold, "criticalThreshold"),
            LogField.of(timeoutData.isExceededCriticalThreshold, "isExceededCriticalThreshold"),
        )
    }

    /**
     * 記錄以明文（"http://"）向外發出的請求
     *
     * @param url 發出這個請求的 URL
     * @param clearTextSource 明文請求的來源（payload: clearTextSource）
     * @param viewTitle 記錄目前所在頁面標題（payload: viewTitle）
     * @param viewFrom 記錄目前從哪個頁面跳轉過來（payload: viewFrom）
     * @param previousRedirectUrl 記錄上一個重定向 URL（payload: previousRedirectUrl）
     * @param urlHistory 記錄完整重定向 URL 歷史（payload: urlHistory），第一筆作為 originalUrl
     */
    override fun logClearTextRedirect(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        previousRedirectUrl: String?,
        urlHistory: List<String>?,
    ) {
        if (url.startsWith("http://")) {
            AnalyticsTracker.getInstance().recordException(AgathaException(url))
            val redirectUrlHistory = urlHistory
                ?.takeIf { it.isNotEmpty() }
                ?.joinToString(separator = " -> ")

            // originalUrl is the first history entry, or null when the history is null or empty.
            // The full joined chain goes to urlHistory.
            val logEvent = createEvent(
                "event-clear-text",
                listOf(
                    LogField.of(url, "url"),
                    LogField.of(clearTextSource, "clearTextSource"),
                    LogField.of(viewTitle, "viewTitle"),
                    LogField.of(viewFrom, "viewFrom"),
                    LogField.of(urlHistory?.firstOrNull(), "originalUrl"),
                    LogField.of(previousRedirectUrl, "previousRedirectUrl"),
                    LogField.of(redirectUrlHistory, "urlHistory"),
                ),
            )
            sendEvent(logEvent)
        }
    }

    override fun scheduleUpload() {
        // With APPEND_OR_REPLACE, a new request is chained after pending unique work, or replaces
        // it if that work has failed or been cancelled. sendEvent's KEEP, by contrast, leaves
        // pending work alone.
        scheduler.enqueue(ExistingWorkPolicy.APPEND_OR_REPLACE)
    }

    override fun setUserId(userId: String) {
        // Only affects events sent after this call, because sendEvent snapshots the field.
        this.userId = userId
    }

    /**
     * 記錄購買完成事件
     *
     * @param transactionId 交易 ID（payload: transactionId）
     * @param sendBy 送出者（payload: sendBy）
     */
    override fun logPurchase(transactionId: String, sendBy: String) {
        val logEvent = createEvent(
            "event-ga-purchase",
            listOf(
                LogField.of(transactionId, "transactionId"),
                LogField.of(sendBy, "sendBy"),
            )
        )
        sendEvent(logEvent)
    }

    /**
     * 記錄購物車內嵌頁面錯誤
     *
     * @param logs 要記錄的日誌欄位
     */
    override fun logShoppingCartError(logs: ArrayList<LogField>) {
        // The caller's list becomes the payload as-is, in its own order, with no fields added.
        sendEvent(createEvent("event-shoppingcart-webview-error", logs))
    }

    /**
     * 記錄 API 呼叫錯誤
     *
     * @param responseStatus HTTP 回應狀態碼（payload: responseStatus）
     * @param url API 呼叫網址（payload: url）
     * @param method API 呼叫方式（payload: method）
     * @param responseBody API 回應內容（payload: responseBody）
     * @param errorCode 錯誤碼（payload: errorCode）
     */
    override fun logApiError(
        responseStatus: Int,
        url: String,
        method: String,
        responseBody: String,
        errorCode: String,
    ) {
        // The payload order is url, method, responseStatus, responseBody, errorCode, which differs
        // from the parameter order.
        val fields = listOf(
            LogField.of(url, "url"),
            LogField.of(method, "method"),
            LogField.of(responseStatus, "responseStatus"),
            LogField.of(responseBody, "responseBody"),
            LogField.of(errorCode, "errorCode"),
        )
        sendEvent(createEvent("event-error-api", fields))
    }

    /**
     * 記錄網頁登入頁面事件
     *
     * @param url 登入頁面URL（payload: url）
     * @param viewFrom 從哪個頁面進入登入頁面（payload: viewFrom）
     * @param previousUrl 前一個頁面的URL（payload: previousUrl）
     */
    override fun logWebLogin(url: String, viewFrom: String?, previousUrl: String?) {
        // fromUrl checks FormalType before GeneralType and returns the first match. A URL matching
        // neither is ignored entirely, with no event.
        val loginUrlType = LoginUrlType.fromUrl(url)
        if (loginUrlType != null) {
            // A missing rt query parameter, or a parse failure caught here, both give null.
            val rt = try {
                Uri.parse(url).getQueryParameter("rt")
            } catch (e: Exception) {
                null
            }

            // isFormalLoginUrlPattern needs both the FormalType match and an rt parameter. For
            // example, ".../V2/Login/Index?rt=abc" gives true with redirectUrl "abc". ".../login"
            // matches GeneralType (case-insensitive) and gives false with redirectUrl "".
            val fields = listOf(
                LogField.of(loginUrlType == LoginUrlType.FormalType && rt != null, "isFormalLoginUrlPattern"),
                LogField.of(url, "url"),
                LogField.of(viewFrom, "viewFrom"),
                LogField.of(previousUrl, "previousUrl"),
                LogField.of(rt ?: "", "redirectUrl"),
            )
            sendEvent(createEvent("event-web-login", fields))
        }
    }

    /**
     * 記錄 API 逾時事件
     *
     * @param pageName 頁面名稱（payload: pageName）
     * @param timeoutData TimeoutData
     *    [TimeoutData.time] 逾時的具體時間（payload: time）
     *    [TimeoutData.warningThreshold] 警告阈值（payload: warningThreshold）
     *    [TimeoutData.criticalThreshold] 嚴重警告阈值（payload: criticalThreshold）
     *    [TimeoutData.isExceededCriticalThreshold] 是否超過嚴重警告阈值（payload: isExceededCriticalThreshold）
     * @param deviceStatus DeviceStatus
     *    [DeviceStatus.isNetworkConnected] 網路狀態（payload: isNetworkConnected）
     *    [DeviceStatus.connectionType] 網路類型（payload: connectionType）
     *    [DeviceStatus.appStandbyBucket] 應用待機狀態（payload: appStandbyBucket）
     *    [DeviceStatus.networkRestrictStatus] 網路限制狀態（payload: networkRestrictStatus）
     *    [DeviceStatus.batteryLevel] 電池電量（payload: batteryLevel）
     *    [DeviceStatus.isBatteryCharging] 電池充電狀態（payload: isBatteryCharging）
     * @param httpResponseData HttpResponseData
     *   [HttpResponseData.url] 逾時的API URL（payload: url）
     *   [HttpResponseData.method] 逾時的API方法（payload: method）
     *   [HttpResponseData.responseCode] 逾時的API回應碼（payload: responseCode）
     *   [HttpResponseData.responseBody] 逾時的API回應內容（payload: responseBody）
     */
    override fun logApiTimeout(
        pageName: String,
        timeoutData: TimeoutData,
        httpResponseData: HttpResponseData,
        deviceStatus: DeviceStatus,
    ) {
        // The final payload order is six device fields, then url, method, responseCode,
        // responseBody, then time, warningThreshold, criticalThreshold,
        // isExceededCriticalThreshold, and finally pageName.
        val fields = listOf(LogField(key = "pageName", value = pageName))
        val timeoutFields = timeoutFields(timeoutData) + fields
        val apiFields = listOf(
            LogField.of(httpResponseData.url, "url"),
            LogField.of(httpResponseData.method, "method"),
            LogField.of(httpResponseData.responseCode, "responseCode"),
            LogField.of(httpResponseData.responseBody, "responseBody"),
        ) + timeoutFields
        sendEvent(createEvent("event-api-timeout", deviceStatusFields(deviceStatus) + apiFields))
    }

    /**
     * 記錄圖檔同步失敗事件
     *
     * @param imageUrl 圖片路徑（payload: imageUrl）
     * @param errorMessage 錯誤訊息（payload: errorMessage）
     *   @param deviceStatus DeviceStatus
     *        [DeviceStatus.isNetworkConnected] 網路狀態（payload: isNetworkConnected）
     *        [DeviceStatus.connectionType] 網路類型（payload: connectionType）
     *        [DeviceStatus.appStandbyBucket] 應用待機狀態（payload: appStandbyBucket）
     *        [DeviceStatus.networkRestrictStatus] 網路限制狀態（payload: networkRestrictStatus）
     *        [DeviceStatus.batteryLevel] 電池電量（payload: batteryLevel）
     *        [DeviceStatus.isBatteryCharging] 電池充電狀態（payload: isBatteryCharging）
     */
    override fun logImageSyncFailed(
        imageUrl: String,
        errorMessage: String?,
        deviceStatus: DeviceStatus,
    ) {
        // The image fields are appended after the six device-status fields, so errorMessage comes
        // last and may be null.
        val imageFields = listOf(
            LogField.of(imageUrl, "imageUrl"),
            LogField.of(errorMessage, "errorMessage"),
        )
        sendEvent(createEvent("event-image-sync-failed", deviceStatusFields(deviceStatus) + imageFields))
    }

    override fun setGuid(guid: String) {
        this.guid = guid
    }

    /**
     * 記錄舊版購物車追蹤事件
     *
     * @param logs 要記錄的日誌欄位
     */
    override fun logOldCartTracking(logs: List<LogField>) {
        sendEvent(createEvent("event-old-cart-tracking", logs))
    }

    /**
     * 記錄首屏加載逾時事件
     *
     * @param pageName 頁面名稱（payload: pageName）
     * @param timeoutData TimeoutData
     *    [TimeoutData.time] 逾時的具體時間（payload: time）
     *    [TimeoutData.warningThreshold] 警告阈值（payload: warningThreshold）
     *    [TimeoutData.criticalThreshold] 嚴重警告阈值（payload: criticalThreshold）
     *    [TimeoutData.isExceededCriticalThreshold] 是否超過嚴重警告阈值（payload: isExceededCriticalThreshold）
     *  @param deviceStatus DeviceStatus
     *    [DeviceStatus.isNetworkConnected] 網路狀態（payload: isNetworkConnected）
     *    [DeviceStatus.connectionType] 網路類型（payload: connectionType）
     *    [DeviceStatus.appStandbyBucket] 應用待機狀態（payload: appStandbyBucket）
     *    [DeviceStatus.networkRestrictStatus] 網路限制狀態（payload: networkRestrictStatus）
     *    [DeviceStatus.batteryLevel] 電池電量（payload: batteryLevel）
     *    [DeviceStatus.isBatteryCharging] 電池充電狀態（payload: isBatteryCharging）
     */
    override fun logLaunchTimeout(
        pageName: String,
        timeoutData: TimeoutData,
        deviceStatus: DeviceStatus,
    ) {
        // Same layout as logApiTimeout but without the HTTP fields: device status, then the four
        // timeout fields, then pageName.
        val fields = listOf(LogField(key = "pageName", value = pageName))
        val timeoutFields = timeoutFields(timeoutData) + fields
        sendEvent(createEvent("event-launch-timeout", deviceStatusFields(deviceStatus) + timeoutFields))
    }

    /**
     * 記錄新增 App 推薦人 API 的資訊
     *
     * @param details 詳情列表，只記錄第一筆（payload: apiInsertAppRefereeDetail）
     */
    override fun logApiInsertAppReferee(details: List<String>?) {
        // Only the first detail is kept. A null or empty list still sends the event, with a null
        // apiInsertAppRefereeDetail value.
        sendEvent(
            createEvent(
                "event-api-insert-app-referee",
                listOf(
                    LogField.of(details?.firstOrNull(), "apiInsertAppRefereeDetail"),
                ),
            )
        )
    }

    @Suppress("CognitiveComplexMethod", "LongMethod")
    private fun sendEvent(event: LogEvent) {
        // 只記錄遠端設定中允許的事件
        val remoteConfig = AppConfig.getRemoteConfig()
        // Events that are absent from the map or mapped to false return here, before any device
        // info, resources or database are touched. The map is read on every call.
        if (!remoteConfig.appProxyLoggerAcceptEvents.getOrDefault(event.name, false)) {
            return
        }

        // The first allowed event triggers the lazy ApiClient construction here, on the caller's
        // thread.
        val deviceId = deviceInfo.deviceId
        val version = this.appVersion
        val scope = AppConfig.appScope()
        val versionCode = AppConfig.versionCode()
        val environmentName = AppConfig.environmentName()
        val environment = AppConfig.environment.value
        // QA 環境時改用 host 中以 "qa" 開頭的片段
        val eventEnvironment = if (environment.startsWith("qa")) {
            // For a QA environment, the host is split on dots and the first segment starting with
            // "qa" is used. For example, segments ["api", "qa3", "x"] give "qa3". With no such
            // segment, the environment value is used as-is.
            val firstSubString = AppConfig.host().split(".").firstOrNull { it.startsWith("qa") }
            firstSubString ?: AppConfig.environment.value
        } else {
            environment
        }
        val sdkVersion = Build.VERSION.SDK_INT.toString()
        val deviceModelRaw = "${Build.MANUFACTURER} ${Build.MODEL}"
        // This avoids repeating the manufacturer. Manufacturer "Acme" with model "ACME X1" gives
        // "ACME X1", while model "X1" gives "Acme X1". The prefix comparison ignores case.
        val deviceModel = if (Build.MODEL.startsWith(Build.MANUFACTURER, true)) {
            Build.MODEL
        } else {
            deviceModelRaw
        }

        // Built on the caller's thread, so userId and guid are captured now rather than when the
        // coroutine runs. packageName and platform are not passed here, so they take whatever
        // EventContext supplies.
        val eventContext = EventContext(
            deviceId = deviceId,
            appVersion = version,
            scope = scope,
            versionCode = versionCode.toString(),
            environmentName = environmentName,
            environment = eventEnvironment,
            guid = guid,
            userId = userId,
            sdkVersion = sdkVersion,
            deviceModel = deviceModel
        )

        // The insert and enqueue run asynchronously, and sendEvent returns before the row exists.
        this.scope.launch {
            val log = LogEntity(
                deviceId = eventContext.deviceId,
                eventName = event.name,
                eventPayload = event.fields,
                timeMillis = event.timestamp,
                userId = eventContext.userId,
                scope = eventContext.scope,
                versionCode = eventContext.versionCode,
                packageName = eventContext.packageName,
                environmentName = eventContext.environmentName,
                environment = eventContext.environment,
                guid = eventContext.guid,
                appVersion = eventContext.appVersion,
                platform = eventContext.platform,
                sdkVersion = eventContext.sdkVersion,
                deviceModel = eventContext.deviceModel,
            )
            // The row is inserted before work is enqueued, so scheduled work is requested only
            // after this event is stored.
            database.insert(log)
            // KEEP leaves any pending unique work untouched and drops this request. A steady
            // stream of events therefore does not keep pushing back the three-minute delay.
            scheduler.enqueue(ExistingWorkPolicy.KEEP)
        }
    }
}
