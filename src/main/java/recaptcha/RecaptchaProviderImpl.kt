/*
 * Obtains reCAPTCHA tokens for a "login" action through a client handle created asynchronously in
 * initialize. The handle is stored only when the init task succeeds. A fetchToken that arrives
 * before then, or after a failed init, reports an error through onError instead of waiting.
 * Listeners are registered against the activity, which ties them to its lifecycle. close releases
 * the handle and clears both fields, so initialize must be called again afterwards.
 */
package recaptcha

import android.app.Activity
import com.google.android.gms.recaptcha.Recaptcha
import com.google.android.gms.recaptcha.RecaptchaAction
import com.google.android.gms.recaptcha.RecaptchaActionType
import com.google.android.gms.recaptcha.RecaptchaHandle
import com.google.android.gms.recaptcha.RecaptchaResultData

public class RecaptchaProviderImpl(private val apiKey: String) : RecaptchaProvider {

    private var activity: Activity? = null
    private var recaptchaHandle: RecaptchaHandle? = null

    override fun initialize(activity: Activity) {
        this.activity = activity
        Recaptcha.getClient(activity).init(apiKey)
            .addOnSuccessListener(
                activity,
                FunctionSuccessListener<RecaptchaHandle> { recaptchaHandle = it },
            )
    }

    override fun fetchToken(onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        // Copied into a local so the null check smart-casts, which the mutable property does not
        // allow.
        val activity = this.activity

        if (activity == null) {
            onError(Exception("NyRecaptcha has not been initialized!"))
            return
        }

        if (recaptchaHandle == null) {
            onError(Exception("Recaptcha Client has not been initialized successfully!"))
            return
        }

        Recaptcha.getClient(activity)
            .execute(
                recaptchaHandle!!,
                RecaptchaAction(RecaptchaActionType("login")),
            )
            .addOnSuccessListener(
                activity,
                SuccessCallbackListener<RecaptchaResultData> { result -> onSuccess(result.tokenResult) },
            )
            .addOnFailureListener(activity, FunctionFailureListener(onError))
    }

    override fun close() {
        if (recaptchaHandle != null && activity != null) {
            Recaptcha.getClient(activity!!).close(recaptchaHandle!!)
        }
        activity = null
        recaptchaHandle = null
    }
}
