/*
 * Posts log entries as one request body; the Call sends only when executed or enqueued.
 */
package com.torlanix.retrofit.apiservice

import p3.LogEntity
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

/** The app proxy logger, which takes the diagnostic log's events. */
interface AppLoggerService {
    @POST("logs")
    fun sendLogs(@Body logs: List<LogEntity>): Call<Unit>
}
