/*
 * Builds the view model for ViewModelProvider and hands it the member helper and repository given
 * to the factory. Any class other than BrivaNorViewModelV3 or one of its supertypes is rejected.
 */
package brivanor

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import api.MemberApiRepository
import io.MemberHelper

class BrivaNorViewModelFactory(
        private val memberHelper: MemberHelper,
        private val localeConfig: MemberApiRepository,
) : ViewModelProvider.Factory {

    /**
     * Only BrivaNorViewModelV3 or its supertypes are accepted, so the unchecked cast holds.
     */
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
            if (modelClass.isAssignableFrom(BrivaNorViewModelV3::class.java)) {
                BrivaNorViewModelV3(memberHelper, localeConfig) as T
            } else {
                // Asking for an unrelated view model class fails here, and the message names that
                // class.
                throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
            }
}
