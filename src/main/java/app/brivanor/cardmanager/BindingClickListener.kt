/*
 * Handles a tap by starting a Binding card operation on the fragment's view model, with a callback
 * built around the same fragment.
 */
package app.brivanor.cardmanager

import android.view.View
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

class BindingClickListener(val fragment: MemberCardManagerFragment) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // The tapped view is unused, and each click makes this call again.
        MemberCardManagerViewModel.startCardOperation(
            fragment.viewModel,
            MembershipCardOperationType.Binding,
            CardOperationCallback(fragment),
        )
    }
}
