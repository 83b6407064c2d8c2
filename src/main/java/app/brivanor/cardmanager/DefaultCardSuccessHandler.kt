/*
 * Handles a successful default-card change. It shows a short toast and then triggers the view
 * model's member card refresh.
 */
package app.brivanor.cardmanager

import android.widget.Toast
import app.handlers.StringResources
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

class DefaultCardSuccessHandler(
    private val fragment: MemberCardManagerFragment,
) : (SetDefaultCardSuccessEvent) -> Unit {
    override fun invoke(p1: SetDefaultCardSuccessEvent) {
        Toast.makeText(
            fragment.requireContext(),
            fragment.requireContext().getString(StringResources.member_card_manager_set_default_card_success),
            Toast.LENGTH_SHORT,
        ).show()

        // The refresh follows every success event, whatever the event holds.
        MemberCardManagerViewModel.refreshMemberCards(fragment.viewModel)
    }
}
