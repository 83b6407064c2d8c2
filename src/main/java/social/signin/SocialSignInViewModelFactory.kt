/*
 * Builds the social sign-in register view model from the given repository for ViewModelProvider,
 * and throws IllegalArgumentException naming any other requested class.
 */
package social.signin

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.module.login.socialsignin.SocialSignInRegisterViewModel

@Suppress("UNCHECKED_CAST")
class SocialSignInViewModelFactory(
    private val repo: SocialSignInRegisterRepository
) : ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(SocialSignInRegisterViewModel::class.java)) {
            return SocialSignInRegisterViewModel(repo) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }
}
