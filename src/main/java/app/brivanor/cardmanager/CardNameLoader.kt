/*
 * Fetches the member card privacy policy from the repository and stores the result in the
 * repository's cardPhone property.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import reporting.ErrorReporter

class CardNameLoader(
    private val showErrors: Boolean,
    private val viewModel: MemberCardManagerViewModel,
) {
    suspend fun load() {
        run {
            try {
                val memberRepo = viewModel.repo
                // On failure cardPhone keeps its old value, and the error is reported only when
                // showErrors is true.
                memberRepo.cardPhone = memberRepo.fetchMemberCardPrivacyPolicy()

            } catch (e: Throwable) {
                if (showErrors) ErrorReporter.report(e)
            }
        }
    }
}
