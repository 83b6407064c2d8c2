/*
 * Builds PhoneVerifyView's view model. It creates an API client and a recaptcha client,
 * initializes the recaptcha provider with the view's activity when one is found, and passes a
 * repository of both to the factory. If the owner's store already holds a PhoneVerifyViewModel,
 * ViewModelProvider returns that one and the new repository goes unused.
 */
package app.brivanor.phoneverify

import android.content.Context
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner
import locale.ApiClient
import recaptcha.RecaptchaClient2
import util.ContextUtils

internal class ViewModelCreator(
    private val owner: ViewModelStoreOwner,
    private val context: Context,
    private val view: PhoneVerifyView,
) : () -> PhoneVerifyViewModel {
    override fun invoke(): PhoneVerifyViewModel {
        val apiClient = ApiClient(context)
        val recaptchaClient = RecaptchaClient2()

        ContextUtils.findActivity(view)?.let { activity ->
            recaptchaClient.provider.value.initialize(activity)
        }

        val repository = VerifyPhoneRepo(apiClient, recaptchaClient)
        return ViewModelProvider(owner, PhoneVerifyViewModelFactory(repository))
            .get(PhoneVerifyViewModel::class.java)
    }
}
