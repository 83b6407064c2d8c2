/*
 * Creates view models that need a PasswordSettingRepository; it can only build
 * ChangePasswordViewModel, and any other requested class throws IllegalArgumentException.
 */
package app.brivanor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class RepositoryViewModelFactory(private val repository: PasswordSettingRepository) : ViewModelProvider.Factory {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ChangePasswordViewModel::class.java)) {
            return ChangePasswordViewModel(repository) as T
        }
        throw IllegalArgumentException("The requested VM not bound")
    }
}
