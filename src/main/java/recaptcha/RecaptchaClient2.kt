package recaptcha

import android.app.Activity

/** The reCAPTCHA tokens of the phone verification: the provider starts with the screen's activity. */
class RecaptchaClient2 {
    object Starter {
        fun initialize(activity: Activity) = RecaptchaClient.initialize(activity)
    }

    val provider: Lazy<Starter> = lazyOf(Starter)

    suspend fun getToken(): String = RecaptchaClient().getToken()
}
