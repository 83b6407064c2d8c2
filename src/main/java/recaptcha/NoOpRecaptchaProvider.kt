/*
 * Provider that needs no setup or teardown and answers every fetchToken synchronously with an
 * empty token, never calling onError.
 */
package recaptcha

import android.app.Activity

public class NoOpRecaptchaProvider : RecaptchaProvider {
    override fun initialize(activity: Activity) {
        return
    }

    override fun fetchToken(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        onSuccess("")
    }

    override fun close() {
        return
    }
}
