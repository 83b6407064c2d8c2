/*
 * Declares one method per kind of diagnostic event, and its companion keeps one implementation per
 * application. getInstance builds an AgathaLogger for the application context and returns that
 * same object on later calls. The method is synchronized, so two threads asking at once still get
 * a single sink.
 */
package com.torlanix.base.agatha

import agatha.event.AgathaLogger
import android.content.Context
import e8.LogField
import o3.DeviceStatus
import o3.HttpResponseData
import o3.TimeoutData

/**
 * The app's diagnostic log (Agatha): each call records one event, which is stored on the device
 * and uploaded later by [AgathaLogWorker].
 */
interface AgathaLogSink {
    fun logClearTextRedirect(
        url: String,
        clearTextSource: String,
        viewTitle: String?,
        viewFrom: String?,
        previousRedirectUrl: String?,
        urlHistory: List<String>?,
    )

    fun scheduleUpload()

    fun setUserId(userId: String)

    fun logPurchase(transactionId: String, sendBy: String)

    fun logShoppingCartError(logs: ArrayList<LogField>)

    fun logApiError(responseStatus: Int, url: String, method: String, responseBody: String, errorCode: String)

    fun logWebLogin(url: String, viewFrom: String?, previousUrl: String?)

    fun logApiTimeout(pageName: String, timeoutData: TimeoutData, httpResponseData: HttpResponseData, deviceStatus: DeviceStatus)

    fun logImageSyncFailed(imageUrl: String, errorMessage: String?, deviceStatus: DeviceStatus)

    fun setGuid(guid: String)

    fun logOldCartTracking(logs: List<LogField>)

    fun logLaunchTimeout(pageName: String, timeoutData: TimeoutData, deviceStatus: DeviceStatus)

    fun logApiInsertAppReferee(details: List<String>?)

    companion object {
        // Pairs the sink with the application context it was made for. A call with a different
        // application context builds a new sink and replaces this pair.
        private var instance: Pair<Context, AgathaLogSink>? = null

        /** The application's one sink, made on first use. */
        @Synchronized
        fun getInstance(context: Context): AgathaLogSink {
            // Reduced to the application context, so the cached pair never holds an Activity or
            // other short-lived context that was passed in.
            val application = context.applicationContext
            // Compared by identity (===); within one process applicationContext returns the same
            // object, so every call after the first reuses the cached sink.
            return instance?.takeIf { it.first === application }?.second
                ?: AgathaLogger(application).also { instance = application to it }
        }
    }
}
