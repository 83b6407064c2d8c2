/*
 * The current provider lives in the companion, so every instance shares it; it starts as a no-op
 * provider and is replaced by initialize. fetchToken builds a Flowable whose source is
 * MapFragmentListener, while getToken suspends until the provider calls back. TokenCallback and
 * ErrorCallback bridge provider callbacks to an emitter, and a token ends the stream after one
 * value.
 */
package recaptcha

import android.app.Activity
import com.torlanix.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import kotlin.coroutines.suspendCoroutine

/**
 * The reCAPTCHA tokens the sign-in calls and the phone verification carry. The sign-in screen
 * initializes the provider with its activity (initialize) and closes it when it goes; until then
 * each token request fails.
 */
class RecaptchaClient2 {
    object Starter {
        fun initialize(activity: Activity) = RecaptchaClient2.initialize(activity)
    }

    val provider: Lazy<Starter> = lazyOf(Starter)

    val recaptchaProvider: Lazy<RecaptchaProvider> = object : Lazy<RecaptchaProvider> {
        // Returns whichever provider is current at each read, so callers see one installed by a
        // later initialize.
        override val value: RecaptchaProvider get() = current
        override fun isInitialized(): Boolean = true
    }

    /** A token as an Rx stream, on the caller's thread (MapFragmentListener asks the provider). */
    @Suppress("UNCHECKED_CAST")
    fun fetchToken(): Flowable<String> = Flowable.create(MapFragmentListener(this), BackpressureStrategy.LATEST) as Flowable<String>

    /** [fetchToken] under the name the password reset's confirmation calls it by. */
    fun request(): Flowable<String> = fetchToken()

    /**
     * suspendCoroutine is not cancellable, so the caller waits until the provider calls one of the
     * two callbacks.
     */
    suspend fun getToken(): String = suspendCoroutine { continuation ->
        recaptchaProvider.value.fetchToken(onSuccess = TokenResumeCallback(continuation), onError = ExceptionResumeCallback(continuation))
    }

    class TokenCallback(private val emitter: FlowableEmitter<Any>) : (String) -> Unit {
        override fun invoke(token: String) {
            emitter.onNext(token)
            emitter.onComplete()
        }
    }

    class ErrorCallback(private val emitter: FlowableEmitter<Any>) : (Exception) -> Unit {
        override fun invoke(e: Exception) = emitter.onError(e)
    }

    companion object {
        private var current: RecaptchaProvider = NoOpRecaptchaProvider()

        /** Starts reCAPTCHA for the shop's site key, or none when the shop has no key. */
        @JvmStatic
        fun initialize(activity: Activity) {
            val siteKey = activity.getString(R.string.recaptcha_site_key)
            // An empty site key keeps reCAPTCHA off, yet the chosen provider's initialize still
            // runs.
            current = if (siteKey.isEmpty()) NoOpRecaptchaProvider() else RecaptchaProviderImpl(siteKey)
            current.initialize(activity)
        }

        @JvmStatic
        fun close() = current.close()
    }
}
