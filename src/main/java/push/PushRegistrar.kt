/*
 * Sends the push token to the shop's API and saves the token in private preferences only after
 * that call returns without throwing. registerWithRetry wraps register in a retry loop.
 */
package push

import android.content.Context
import app.webapi.continuation.ApiClientProvider
import com.torlanix.data.model.app.PushRegistration
import kotlinx.coroutines.delay

/** Registers this install's push token with the shop, so it can send it messages. */
class PushRegistrar(private val context: Context) {

    suspend fun register(registrationId: String, token: String) {
        ApiClientProvider.getApi().registerPush(PushRegistration(registrationId, token))
        context.getSharedPreferences("com.torlanix.registration", Context.MODE_PRIVATE).edit()
            .putString("com.torlanix.registration.token", token)
            .apply()
    }

    /** Tries up to three times, waiting a little longer after each failure. */
    suspend fun registerWithRetry(registrationId: String, token: String) {
        // With RETRIES at 3, two attempts are caught, waiting 1000 ms and then 2000 ms; the third
        // attempt runs outside the loop, so its exception reaches the caller.
        repeat(RETRIES - 1) { attempt ->
            try {
                return register(registrationId, token)
            } catch (e: Exception) {
                delay(RETRY_DELAY_MS * (attempt + 1))
            }
        }
        register(registrationId, token)
    }

    private companion object {
        const val RETRIES = 3
        const val RETRY_DELAY_MS = 1000L
    }
}
