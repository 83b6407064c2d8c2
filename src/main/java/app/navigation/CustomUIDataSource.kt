/*
 * Fetches the custom UI config, and single pages, from the shop's API on each call. Saves the
 * config as Gson JSON under one preferences key.
 */
package app.navigation

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.app.CustomUIConfig
import com.torlanix.data.model.customui.CustomUIPageDataWrapper
import com.torlanix.data.model.customui.type.CustomUIPageType
import com.torlanix.data.model.customui.type.CustomUIScreenType
import json.JsonSerializers

/** The shop's custom page designs: fetched from the shop and kept on the device. */
class CustomUIDataSource(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.customui", Context.MODE_PRIVATE)

    suspend fun fetch(): CustomUIConfig = ApiClientProvider.getApi().getCustomUIConfig()

    /**
     * The enums' names are sent as the screen and page parameters.
     */
    suspend fun fetchPage(screen: CustomUIScreenType, page: CustomUIPageType): CustomUIPageDataWrapper =
        ApiClientProvider.getApi().getCustomUIPage(screen.name, page.name)

    fun save(config: CustomUIConfig) {
        // apply writes asynchronously, and each save replaces the previous config under the same
        // key.
        prefs.edit().putString(KEY, JsonSerializers.gson.toJson(config)).apply()
    }

    private companion object {
        const val KEY = "com.torlanix.customui.config"
    }
}
