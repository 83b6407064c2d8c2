/*
 * Collects the codes of the cards selected in the adapter and, if the Binding operation uses a
 * suffix rule and has a numeric card code, runs bindCardsCoroutine in the bind view model's scope.
 * Otherwise it posts an error event that asks to go back.
 */
package app.brivanor.forgetcard

import android.view.View
import androidx.lifecycle.viewModelScope
import com.torlanix.data.model.brivanor.MembershipCardOperationType
import com.torlanix.data.model.brivanor.MembershipCardOperationValidateRule
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgottenMemberCardBindFragment
import kotlinx.coroutines.launch

internal class BindCardClickListener(
    private val adapter: CardListAdapter,
    private val fragment: ForgottenMemberCardBindFragment,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Only selected items count, so an empty selection makes the click do nothing at all.
        val bindCardCodeList = adapter.items
            .filter { it.isSelected }
            .map { it.code }

        if (bindCardCodeList.isNotEmpty()) {
            val viewModel = fragment.getBindViewModel()
            val manager =
                fragment.managerViewModelLazy.value
            val bindOperation =
                manager.findOperation(MembershipCardOperationType.Binding)
            // toIntOrNull yields null for a missing or non-numeric code, e.g. "12a" gives null,
            // which sends the click to the error branch.
            val lastCardCode = bindOperation?.cardCode?.toIntOrNull()
            if (bindOperation?.validateRule ==
                MembershipCardOperationValidateRule.SuffixMembershipCardCode && lastCardCode != null
            ) {
                // The coroutine runs in viewModelScope, so its life is bound to the view model and
                // not to the clicked view.
                viewModel.viewModelScope.launch {
                    bindCardsCoroutine(
                        isBind = false,
                        op = null,
                        viewModel = viewModel,
                        bindCardCodeList = bindCardCodeList,
                        suffixCardCode = lastCardCode,
                    )
                }
            } else {
                // Also reached when no Binding operation is found, because the rule check then
                // compares null.
                viewModel.errorEvent.postValue(ShowErrorMessageEvent(shouldGoBack = true))
            }
        }
    }
}
