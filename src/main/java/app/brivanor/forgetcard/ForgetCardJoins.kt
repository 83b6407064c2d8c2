/*
 * Joins the forgotten-card flow's screens to their results: short names for the flow's event and
 * result types, the two buttons of the partly bound popup, and the routine that binds a list of
 * card codes. The routine posts a loading state around its work, then posts one result with the
 * counts of bound and unbound cards. The popup's buttons answer that result.
 */
package app.brivanor.forgetcard

import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardViewModel
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import com.torlanix.brivanor.v3.dialog.BindForgottenMemberCardSuccessPopup
import com.torlanix.data.model.brivanor.MemberBindCardData

/** The forgotten-card flow's names of classes that stand here under others. */
typealias ShowErrorMessageEvent = ShowErrorMessage
typealias LoadingState = forgetcard.LoadingState
typealias ForgottenMemberCardItem = ForgottenMemberCardItemWrapper
typealias BindForgottenCardsResult = BindForgottenMemberCardsResult

/** OK on the popup of cards partly bound: closes it and the flow, back to the member's cards. */
class ScanRepository(
    private val popup: BindForgottenMemberCardSuccessPopup,
    private val fragment: ForgottenMemberCardBindFragment,
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        // Clearing the bind view model's signal is the step that ends the flow, which
        // DismissCallback leaves out so the page stays open.
        fragment.getBindViewModel().clearSignal()
    }
}

/** Closes the popup, leaving the cards not bound on the page to try again. */
class DismissCallback(private val popup: BindForgottenMemberCardSuccessPopup) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
    }
}

/**
 * Binds each card of [bindCardCodeList] to the member by its whole code and posts how many were
 * bound and how many not; the caller's [isBind], [op] and [suffixCardCode] (the bind operation's
 * card code) are not needed for whole codes.
 */
suspend fun bindCardsCoroutine(
    isBind: Boolean,
    op: Any?,
    viewModel: ForgetMemberCardViewModel,
    bindCardCodeList: List<String>,
    suffixCardCode: Int,
) {
    viewModel.loadingEvent.postValue(LoadingState(true))
    var successCount = 0
    for (code in bindCardCodeList) {
        // Each card is tried on its own: a thrown error counts that card as unbound, and the loop
        // goes on to the next code.
        val bound = try {
            viewModel.repository.bindMemberCard(code).returnCode == MemberBindCardData.ReturnCode.API0001
        } catch (e: Throwable) {
            false
        }
        if (bound) successCount++
    }
    viewModel.loadingEvent.postValue(LoadingState(false))
    // For codes A, B and C where only B fails, this posts 2 bound and 1 not. An empty list posts 0
    // and 0 without any repository call.
    viewModel.bindResultEvent.postValue(BindForgottenCardsResult(successCount, bindCardCodeList.size - successCount))
}
