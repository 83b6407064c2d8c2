/*
 * Loads member info from the repository, then requests details for that member's card codes under
 * the configured shop id, storing both results in the caller's Ref holders. Any error stops the
 * remaining steps, so member info may be set while the details stay null, and nothing is rethrown.
 */
package app.brivanor.cardmanager

import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberCardsDetailRequestBody
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import g5.ErrorReporter
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.webapi.continuation.MemberCardDetailRequest

class MemberCardDetailFetcher(
    val logErrors: Boolean,
    private val memberInfo: Ref.ObjectRef<MemberInfoData?>,
    private val viewModel: MemberCardManagerViewModel,
    private val memberCardsDetail: Ref.ObjectRef<MemberCardsDetailData?>
) {
    suspend fun fetch() {
        try {
            memberInfo.element = viewModel.repo.fetchMemberInfo()

            val cards =
                memberInfo.element?.getData()?.getMembershipCards()
                    ?.map { it.getMembershipCardCode() } ?: listOf()

            // With no member info or no cards, an empty code list is still sent.
            val body = MemberCardsDetailRequestBody(
                AppConfig.shopId(),
                cards
            )
            memberCardsDetail.element =
                withContext(Dispatchers.IO) {
                    // The blocking request runs on the IO dispatcher.
                    MemberCardDetailRequest(body).executeSync()
                }
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorReporter.report(e)
            }
        }
    }
}
