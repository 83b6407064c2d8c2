/*
 * Builds LineBindingPrivacyViewModel around a shared repository. It throws
 * IllegalArgumentException for any requested class that is neither that type nor one of its
 * supertypes.
 */
package app.evlalin.privacy

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

class LineBindingPrivacyViewModelFactory(
    val repo: LineBindingPrivacyRepo
) : ViewModelProvider.Factory {

    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T = when {
        modelClass.isAssignableFrom(LineBindingPrivacyViewModel::class.java) ->
            LineBindingPrivacyViewModel(repo) as T

        else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
    }
}
