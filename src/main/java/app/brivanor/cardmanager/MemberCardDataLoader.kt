/*
 * Builds the member card list for the card manager screen. It shows a loading state, runs five
 * loaders in parallel in the given scope, then combines their results with the repository's card
 * metadata into MemberCardItem rows plus a trailing footer row. Results come back through shared
 * Ref holders that are read only after every job has joined. Missing operation settings, an empty
 * card list or any thrown error each post an alert that asks the screen to go back, and the
 * loading state is cleared in every case.
 */
package app.brivanor.cardmanager

import com.torlanix.base.config.AppConfig
import com.torlanix.base.config.ServerType
import com.torlanix.data.model.brivanor.MemberCardsDetailData
import com.torlanix.data.model.brivanor.MemberInfoData
import com.torlanix.data.model.brivanor.MembershipCardOperationSettings
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettings
import com.torlanix.brivanor.v3.cardmanager.CardManagerState
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerViewModel
import g5.ErrorReporter
import java.math.BigDecimal
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.joinAll
import kotlinx.coroutines.launch
import nv.a0_2

class MemberCardDataLoader(
    val logErrors: Boolean,
    val viewModel: MemberCardManagerViewModel
) {
    suspend fun load(coroutineScope: CoroutineScope) {
        try {
            viewModel.loading().postValue(LoadingState(true))

            // Each holder starts empty and is filled by one launched job; a job that fails leaves
            // its holder null, which the code below treats as missing data.
            val memberInfo = Ref.ObjectRef<MemberInfoData?>()
            val memberCardsDetail = Ref.ObjectRef<MemberCardsDetailData?>()
            val detailSettings = Ref.ObjectRef<VIPMemberDisplaySettings?>()
            val operationSettings =
                Ref.ObjectRef<MembershipCardOperationSettings?>()

            // Each job gets false for its own error reporting, so failures inside them are not
            // reported here; joinAll suspends until all five finish, whether they succeed or fail.
            listOf(
                coroutineScope.launch {
                    MemberCardDetailFetcher(
                        false, memberInfo, viewModel, memberCardsDetail
                    ).fetch()
                },
                coroutineScope.launch { MemberCardMetaLoader(false, viewModel).load() },
                coroutineScope.launch {
                    CardDataRefreshLoader(
                        false, operationSettings, viewModel
                    ).load()
                },
                coroutineScope.launch {
                    CardDataRefreshLoaderAlt(
                        false, detailSettings, viewModel
                    ).load()
                },
                coroutineScope.launch { CardNameLoader(false, viewModel).load() },
            ).joinAll()

            // Without operation settings an alert is posted, but the method still goes on to build
            // the list.
            if (operationSettings.element?.getData() != null) {
                viewModel.repo.operationSettings = operationSettings.element
            } else {
                viewModel.alertMessage().postValue(ErrorMessageEvent(shouldGoBack = true))
            }

            // Cards are paired with metadata by meta id and with details by card code; an
            // unmatched card still gets a row, with an empty title and image and null point
            // values.
            val membershipCards =
                (memberInfo.element?.getData()?.getMembershipCards()?.mapNotNull { card ->
                    val meta =
                        viewModel.repo.cardMeta?.getData()?.firstOrNull { card.getCardMetaId() == it.getId() }
                    val cardDetail =
                        memberCardsDetail.element?.getData()?.firstOrNull { card.getMembershipCardCode() == it.getCode() }

                    MemberCardItem(
                        CardManagerState.CardType.Normal,
                        card.getMembershipCardCode(),
                        meta?.getTitle() ?: "",
                        meta?.getImageUrl() ?: "",
                        card.isDefault(),
                        card.isOnline(),
                        // A card matching this check is only usable on the Taiwan server with the repo flag set
                        if (a0_2.K(card.getMembershipCardCode())) {
                            ServerType.from(AppConfig.serverTypeName()) == ServerType.Tw && viewModel.repo.isCardEnabled
                        } else {
                            true
                        },
                        cardDetail?.getPoint(),
                        cardDetail?.getPointsToDollars(),
                        detailSettings.element?.data?.IsShowLoyaltyPointInfo ?: false,
                        detailSettings.element?.data?.isShowPointsToDollars ?: false,
                        (memberInfo.element?.getData()?.getMembershipCards()?.size ?: 0) > 1 && (cardDetail?.getPoint()
                            ?: BigDecimal.ZERO) > BigDecimal.ZERO && (viewModel.repo.cardMeta == null || viewModel.repo.cardMeta?.getData()?.size != 1),
                        cardDetail?.getWalletAmount(),
                        detailSettings.element?.data?.isEnableStoredValue == true
                    )
                })

            // Null means member info or its card list never arrived; returning here still runs the
            // finally block.
            if (membershipCards.isNullOrEmpty()) {
                viewModel.alertMessage().postValue(ErrorMessageEvent(shouldGoBack = true))
                return
            }
            // The footer row is appended after the real cards, so the list always ends with it.
            viewModel.cardList().value =
                membershipCards.toMutableList().apply {
                    add(
                        MemberCardItem(
                            CardManagerState.CardType.Footer, "", "", "", false, false, false, null, null, false, false, false, null, false)
                    )
                }

            viewModel.onCardListLoaded()
        } catch (e: Throwable) {
            if (logErrors) {
                ErrorReporter.report(e)
            }
            viewModel.alertMessage().postValue(ErrorMessageEvent(shouldGoBack = true))
        } finally {
            viewModel.loading().postValue(LoadingState(false))
        }
    }

}
