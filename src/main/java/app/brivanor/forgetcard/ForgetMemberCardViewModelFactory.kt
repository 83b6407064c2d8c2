/*
 * Builds ForgetMemberCardViewModel with the injected MemberCardManagerRepo for a
 * ViewModelProvider. Any other requested class throws IllegalArgumentException naming that class.
 */
package app.brivanor.forgetcard

import androidx.compose.runtime.internal.StabilityInferred
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import app.brivanor.cardmanager.MemberCardManagerRepo

@StabilityInferred(parameters = 0)
class ForgetMemberCardViewModelFactory(private val repository: MemberCardManagerRepo) :
    ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        if (modelClass.isAssignableFrom(ForgetMemberCardViewModel::class.java)) {
            // The unchecked cast is sound because the assignability check above confirms that T
            // accepts this type.
            return ForgetMemberCardViewModel(repository) as T
        }
        throw IllegalArgumentException("Unknown ViewModel class: " + modelClass.name)
    }

}
