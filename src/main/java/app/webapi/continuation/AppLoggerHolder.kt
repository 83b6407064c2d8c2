package app.webapi.continuation

import com.torlanix.retrofit.apiservice.AppLoggerService

/**
 * Holder for the app-wide AppLoggerService instance.
 */
object AppLoggerHolder {
    /**
     * lateinit: reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var appLoggerService: AppLoggerService
}
