package app.navigation

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import com.google.gson.Gson
import com.torlanix.data.model.app.CustomUIConfig

/** The shop's custom page designs: fetched from the shop and kept on the device. */
class CustomUIDataSource(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.customui", Context.MODE_PRIVATE)
    private val gson = Gson()

    suspend fun fetch(): CustomUIConfig = ApiClientProvider.getApi().getCustomUIConfig()

    fun save(config: CustomUIConfig) {
        prefs.edit().putString(KEY, gson.toJson(config)).apply()
    }

    fun load(): CustomUIConfig =
        prefs.getString(KEY, null)?.let { gson.fromJson(it, CustomUIConfig::class.java) } ?: CustomUIConfig()

    private companion object {
        const val KEY = "com.torlanix.customui.config"
    }
}
