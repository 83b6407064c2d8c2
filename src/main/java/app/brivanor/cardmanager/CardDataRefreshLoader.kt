/*
 * Fetches the card data list from the view model's repository on the IO dispatcher. The result is
 * written into the caller's Ref holder, which the caller reads after load returns.
 */
package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

class CardDataRefreshLoader(
    private val showErrors: Boolean,
    private val result: Ref.ObjectRef<MembershipCardOperationSettings?>,
    private val viewModel: MemberCardManagerViewModel,
) {
    suspend fun load() {
        run {
            try {
                val memberRepo = viewModel.repo
                // If the fetch throws, result.element keeps its previous value. The error is
                // reported only when showErrors is true and is never rethrown.
                result.element = withContext(Dispatchers.IO) { memberRepo.getCardDataList() }
            } catch (e: Throwable) {
                if (showErrors) ErrorReporter.report(e)
            }
        }
    }
}
