/*
 * Checks a phone number with the server for the selected country and publishes the result through
 * the view model's observable values. Errors are reported only when reportErrors is set, and
 * loading is cleared whatever happens.
 */
package social.signin

import com.torlanix.data.model.login.CountryProfile
import com.torlanix.module.login.socialsignin.SocialSignInRegisterViewModel
import reporting.ErrorReporter

class CheckPhoneNumberFormatCoroutine(
    private val reportErrors: Boolean,
    private val viewModel: SocialSignInRegisterViewModel,
    private val countryProfile: CountryProfile,
    private val cellPhone: String) {


    suspend operator fun invoke() {
        try {
            val countryCode = countryProfile.aliasCode.uppercase()
            val checkPhoneNumberResponse = viewModel.repository.checkPhoneNumber(countryCode, cellPhone)
            // API3701 sets the Success state, and API3702 sets an Error state carrying the server
            // message. Any other code only shows that message as a toast and leaves the state
            // unchanged. A null message becomes an empty string in each branch.
            when (checkPhoneNumberResponse.returnCode) {
                "API3701" -> {
                    viewModel.state.value = SocialSignInRegisterViewModel.CheckPhoneNumberState.Success
                }
                "API3702" -> {
                    viewModel.state.value = SocialSignInRegisterViewModel.CheckPhoneNumberState.Error(checkPhoneNumberResponse.message ?: "")
                }
                else -> {
                    viewModel.toastMessage.value = checkPhoneNumberResponse.message ?: ""
                }
            }
        } catch (ex: Throwable) {
            if (reportErrors) {
                ErrorReporter.report(ex)
            }
        } finally {
            viewModel.loading.value = false
        }
    }

}
