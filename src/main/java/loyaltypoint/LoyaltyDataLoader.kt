/*
 * Builds the points page stream for a list of member cards. It requests the loyalty balance, the
 * first page of transactions and the transaction-link flag for the given ecCode. It then merges
 * the three with combineLatest through LoyaltyPointCombiner. The member code is read from the view
 * model once, when invoke runs.
 */
package loyaltypoint

import androidx.media3.exoplayer.source.v_2
import com.torlanix.base.api.TorlaNixApiClientV2
import io.reactivex.Flowable

class LoyaltyDataLoader(
    private val viewModel: LoyaltyPointViewModel,
    private val ecCode: Int
    ) : Function1<List<MemberCardWrapper>, Flowable<TransactionPageData>> {

    override fun invoke(cards: List<MemberCardWrapper>): Flowable<TransactionPageData> {
        // Always requests page 0 with 20 items, so only the first 20 transactions reach the
        // combined page data.
        val page = 0
        val pageItemCount = 20
        val memberCode = this.viewModel.memberCode

        val balanceObserver = v_2.a(
            TorlaNixApiClientV2.getWebApiService()
                .getLoyaltyPoints(ecCode, memberCode),
            "compose(...)"
        )

        val transactionObserver = v_2.a(
            TorlaNixApiClientV2.getWebApiService()
                .getTransaction(ecCode, page, pageItemCount, memberCode),
            "compose(...)"
        )

        val transactionLinkObserver = v_2.a(
            TorlaNixApiClientV2.getWebApiService()
                .getIsTransactionLinkEnable(ecCode),
            "compose(...)"
        )

        val loyaltyPointCombiner = LoyaltyPointCombiner(viewModel, cards)

        // combineLatest emits nothing until all three sources have emitted once. After that, each
        // new emission from any source is recombined with the latest values of the other two.
        return Flowable.combineLatest(
            balanceObserver,
            transactionObserver,
            transactionLinkObserver,
            Function3Adapter(loyaltyPointCombiner)
        )
    }
}
