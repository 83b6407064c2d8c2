package api

import android.content.Context
import com.torlanix.base.config.AppConfig

/** The shop's API server the app's clients talk to. */
class ApiClient(context: Context?) {
    fun getBaseUrl(): String = AppConfig.apiServer
}
