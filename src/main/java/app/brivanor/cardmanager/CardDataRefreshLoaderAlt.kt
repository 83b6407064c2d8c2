/*
 * Loads member display settings into the caller's Ref holder. Failures are swallowed and reported
 * only when showErrors is true.
 */
package app.brivanor.cardmanager

import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlin.jvm.internal.Ref
import reporting.ErrorReporter

class CardDataRefreshLoaderAlt(
    private val showErrors: Boolean,
    private val result: Ref.ObjectRef<VIPMemberDisplaySettings?>,
    private val viewModel: MemberCardManagerViewModel,
) {
    suspend fun load() {
        run {
            try {
                val memberRepo = viewModel.repo
                // There is no withContext here, so the fetch runs on whatever dispatcher the
                // calling coroutine uses.
                result.element = memberRepo.fetchMemberDisplaySettings()
            } catch (e: Throwable) {
                if (showErrors) ErrorReporter.report(e)
            }
        }
    }
}
