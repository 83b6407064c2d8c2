package app.webapi.continuation

import com.torlanix.retrofit.apiservice.AppCdnService

/**
 * Holder for the app-wide AppCdnService instance.
 */
object CdnServiceHolder {
    /**
     * lateinit: reading this before assignment throws UninitializedPropertyAccessException.
     */
    lateinit var appCdnService: AppCdnService
}
