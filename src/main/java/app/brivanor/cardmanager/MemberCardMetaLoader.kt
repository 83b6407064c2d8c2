/*
 * Loads membership card meta on the IO dispatcher and stores it in the repository's cardMeta
 * property. If the fetch throws, the old value stays in place.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import reporting.ErrorReporter

class MemberCardMetaLoader(
    private val showErrors: Boolean,
    private val viewModel: MemberCardManagerViewModel,
) {
    suspend fun load() {
        run {
            try {
                val memberRepo = viewModel.repo
                memberRepo.cardMeta = withContext(Dispatchers.IO) { memberRepo.fetchMembershipCardMeta() }
            } catch (e: Throwable) {
                // Errors are swallowed; showErrors only decides whether they are reported.
                if (showErrors) ErrorReporter.report(e)
            }
        }
    }
}
