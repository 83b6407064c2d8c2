/*
 * Fetches the cart preview from the shop. The request is built from the shop id, the member's
 * token, the member status and device id stored in preferences, and the API client's language. The
 * first emitted answer is awaited, and its JSON is parsed with Gson into a list of
 * ShoppingCartPreviewWrapper.
 */
package shoppingcart.preview

import app.prefs.PreferenceStore
import com.google.gson.reflect.TypeToken
import com.torlanix.base.config.AppConfig
import json.JsonSerializers
import kotlinx.coroutines.reactive.awaitFirst
import locale.LocaleHelper
import member.MemberProfile
import remote.ApiServiceLocator

/** The cart preview's repository: the member's (or this device's) cart by the ways its items reach them. */
class SnackbarEvent {
    suspend fun fetchPreviewList(): List<ShoppingCartPreviewWrapper> {
        val context = AppConfig.context
        val store = PreferenceStore(context)
        val json = ApiServiceLocator.buildPreviewRequest(
            AppConfig.getShopId(), MemberProfile(context).token, null, store.getMemberStatus(), store.getDeviceId(), LocaleHelper.apiClient.language(),
        ).awaitFirst()
        // The anonymous TypeToken keeps the list's element type for Gson.
        return JsonSerializers.gson.fromJson(json, object : TypeToken<List<ShoppingCartPreviewWrapper>>() {}.type)
    }
}
