/*
 * When invoked, launches transferPoint in the view model's scope with false as its first argument,
 * then dismisses the popup right away. Because launch returns before the work finishes, the popup
 * closes without waiting for the transfer. A null destination card sends an empty code.
 */
package app.brivanor.cardmanager

import androidx.lifecycle.viewModelScope
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerFragment
import com.torlanix.brivanor.v3.dialog.MemberCardOperationSuccessPopup
import kotlinx.coroutines.launch

class TransferCardPointsAction(
    val fragment: MemberCardManagerFragment,
    val cardFrom: MemberCardItem,
    val cardTo: MemberCardItem?,
    val popup: MemberCardOperationSuccessPopup,
) : () -> Unit {

    override fun invoke() {
        val viewModel = fragment.viewModel
        val cardCodeTransferFrom = cardFrom.code
        val cardCodeTransferTo = cardTo?.code ?: ""
        val scope = viewModel.viewModelScope
        scope.launch {
            app.brivanor.cardmanager.transferPoint(false, viewModel, cardCodeTransferFrom, cardCodeTransferTo)
        }
        popup.dismiss()
    }
}
