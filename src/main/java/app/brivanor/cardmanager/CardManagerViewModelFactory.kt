/*
 * Builds MemberCardManagerViewModel around the given repository and rejects every other requested
 * class.
 */
package app.brivanor.cardmanager

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

@StabilityInferred(parameters = 0)
class CardManagerViewModelFactory(val repo: MemberCardManagerRepo) :
    ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        return when {
            // isAssignableFrom also matches supertypes, so a request for ViewModel itself gets
            // this model. Unrelated classes throw.
            modelClass.isAssignableFrom(MemberCardManagerViewModel::class.java) -> MemberCardManagerViewModel(repo) as T
            else -> throw IllegalArgumentException("Unknown ViewModel class: ${modelClass.name}")
        }
    }
}
