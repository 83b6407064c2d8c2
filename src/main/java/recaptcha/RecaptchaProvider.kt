/*
 * Callback-based token source, used by calling initialize with an Activity, then fetchToken, then
 * close.
 */
package recaptcha

import android.app.Activity

public interface RecaptchaProvider {
    public fun initialize(activity: Activity)
    public fun fetchToken(onSuccess: (String) -> Unit, onError: (Exception) -> Unit)
    public fun close()
}
