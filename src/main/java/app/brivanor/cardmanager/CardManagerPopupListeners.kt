/*
 * Click handlers for the card manager's popups. Most buttons only dismiss their popup, and one
 * class serves all of them under several names. The unbind and transfer success OK also reloads
 * the member's cards through the fragment's view model. The bind card route names stand here for
 * the types the card manager's shop operations use.
 */
package app.brivanor.cardmanager

import androidx.fragment.app.DialogFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel

/** A popup's button that only closes it. */
class PopupDismissCallback(private val popup: DialogFragment) : () -> Unit {
    override fun invoke() = popup.dismiss()
}

typealias NormalCustomPopupListener = PopupDismissCallback
typealias MaintenancePopupCloseListener = PopupDismissCallback

/** The unbind success popup's OK: closes it and shows the member's cards anew. */
class UnbindSuccessConfirmListener(private val fragment: MemberCardManagerFragment, private val popup: DialogFragment) : () -> Unit {
    override fun invoke() {
        // The popup is dismissed before the reload is asked for, whatever the reload then does.
        popup.dismiss()
        MemberCardManagerViewModel.refreshMemberCards(fragment.viewModel)
    }
}

typealias TransferSuccessConfirmListener = UnbindSuccessConfirmListener
typealias TransferFailDismissListener = PopupDismissCallback
typealias BindCardCancelListener = PopupDismissCallback

/** What a card operation the shop has open does: binding opens the bind page. */
internal typealias CardOperationCallback = BindCardRouteLambda

/** The bind page's route config: its tag, and back returns to the card manager. */
val BindCardRouteExtra = AddBindCardFragmentInfo
