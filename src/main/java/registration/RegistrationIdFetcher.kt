package registration

import android.content.Context
import com.torlanix.base.config.AppConfig
import java.util.UUID

/** The id this install registers with the shop under, made on first use and kept. */
class RegistrationIdFetcher {
    fun fetch(): String {
        val prefs = AppConfig.context.getSharedPreferences("com.torlanix.registration", Context.MODE_PRIVATE)
        return prefs.getString(KEY, null) ?: UUID.randomUUID().toString().also {
            prefs.edit().putString(KEY, it).apply()
        }
    }

    private companion object {
        const val KEY = "com.torlanix.registration.id"
    }
}
