package recaptcha

import android.app.Activity
import com.torlanix.R
import io.reactivex.BackpressureStrategy
import io.reactivex.Flowable
import io.reactivex.FlowableEmitter
import kotlin.coroutines.suspendCoroutine

/**
 * The reCAPTCHA tokens the sign-in calls carry. The sign-in screen initializes the provider with
 * its activity (initialize) and closes it when it goes; until then each token request fails.
 */
class RecaptchaClient {
    val recaptchaProvider: Lazy<RecaptchaProvider> = lazyOf(provider)

    /** A token as an Rx stream, on the caller's thread. */
    fun fetchToken(): Flowable<String> = Flowable.create({ emitter ->
        recaptchaProvider.value.fetchToken(onSuccess = TokenCallback(emitter), onError = ErrorCallback(emitter))
    }, BackpressureStrategy.LATEST)

    suspend fun getToken(): String = suspendCoroutine { continuation ->
        recaptchaProvider.value.fetchToken(onSuccess = TokenResumeCallback(continuation), onError = ExceptionResumeCallback(continuation))
    }

    class TokenCallback(private val emitter: FlowableEmitter<String>) : (String) -> Unit {
        override fun invoke(token: String) {
            emitter.onNext(token)
            emitter.onComplete()
        }
    }

    class ErrorCallback(private val emitter: FlowableEmitter<String>) : (Exception) -> Unit {
        override fun invoke(e: Exception) = emitter.onError(e)
    }

    companion object {
        private var provider: RecaptchaProvider = NoOpRecaptchaProvider()

        /** Starts reCAPTCHA for the shop's site key, or none when the shop has no key. */
        @JvmStatic
        fun initialize(activity: Activity) {
            val siteKey = activity.getString(R.string.recaptcha_site_key)
            provider = if (siteKey.isEmpty()) NoOpRecaptchaProvider() else RecaptchaProviderImpl(siteKey)
            provider.initialize(activity)
        }

        @JvmStatic
        fun close() = provider.close()
    }
}
