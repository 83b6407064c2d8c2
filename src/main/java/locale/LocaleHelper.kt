package locale

import android.content.Context
import com.torlanix.base.config.AppConfig

/** Holds the app's one LocaleApiClient, built from the shop's settings on first use. */
object LocaleHelper {
    val apiClient: LocaleApiClient by lazy {
        LocaleApiClient(
            AppConfig.context.getSharedPreferences("com.torlanix.app.locale", Context.MODE_PRIVATE),
            AppConfig.DEFAULT_LANGUAGE,
            AppConfig.DEFAULT_CURRENCY,
        )
    }
}
