/*
 * register returns at once; a new IO coroutine scope made per call fetches the registration id,
 * then registers with retries.
 */
package pushtoken

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import push.PushRegistrar
import registration.RegistrationIdFetcher

/** Registers a new push token of this install with the shop, in the background, with retries. */
class PushTokenRegistrar(private val context: Context) {
    fun register(token: String) {
        CoroutineScope(Dispatchers.IO).launch {
            try {
                PushRegistrar(context).registerWithRetry(RegistrationIdFetcher().fetch(), token)
            } catch (e: Exception) {
                android.util.Log.w("PushTokenRegistrar", "Push token not registered", e)
            }
        }
    }
}
