package loyaltypoint

import androidx.media3.exoplayer.source.v_2
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.TransactionInfo
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.data.model.brivanor.VIPMemberDisplaySettingsData
import io.reactivex.Flowable
import io.reactivex.functions.Function

class TransactionManager(val service: LoyaltyService) {
    var detailAccess: Boolean? = null
    var autoSelectCard: Boolean = false
    var showSwapEntry: Boolean = false
    var selectedCardCode: String? = null

    /**
     * Returns an empty list for null input, otherwise one wrapper per entry in input order. A null
     * date or null points on any entry throws.
     */
    internal fun convertTransactionList(list: List<TransactionInfo>?): List<TransactionInfoWrapper> {
        val wrappedList = ArrayList<TransactionInfoWrapper>((list ?: return emptyList()).size)

        for (transactionInfo in list) {
            val code = transactionInfo.code
            val date = transactionInfo.date
            val points = transactionInfo.points
            val occurType: String = transactionInfo.occurType
            // occurType is compared with each type's toString(). Transaction maps to
            // TransactionNoDetail unless detailAccess is exactly true, so null counts as false.
            // Unmatched values become OthersTransaction.
            val type = if (occurType == TransactionType.Transaction.toString()) {
                if (detailAccess == true) {
                    TransactionType.Transaction
                } else {
                    TransactionType.TransactionNoDetail
                }
            } else if (occurType == TransactionType.CustomerService.toString()) {
                TransactionType.CustomerService
            } else if (occurType == TransactionType.SystemSchedule.toString()) {
                TransactionType.SystemSchedule
            } else if (occurType == TransactionType.EValleLor.toString()) {
                TransactionType.EValleLor
            } else if (occurType == TransactionType.Promotion.toString()) {
                TransactionType.Promotion
            } else {
                TransactionType.OthersTransaction
            }
            val displayForOccurType = transactionInfo.displayForOccurType
            val displayForOrderId = transactionInfo.displayForOrderId
            val description = transactionInfo.description
            val displayForOccurInfo = transactionInfo.displayForOccurInfo

            wrappedList.add(TransactionInfoWrapper(code, date!!, points!!, type, displayForOccurType, displayForOrderId, description, displayForOccurInfo))
        }
        return wrappedList
    }

    /** The member code of the card whose points show (the default card's when none is chosen). */
    var memberCode: String?
        get() = selectedCardCode
        set(value) { selectedCardCode = value }

    /** Whether the history's purchases open their order. */
    fun setEnabled(enabled: Boolean?) {
        detailAccess = enabled
    }

    fun transactionList(list: List<TransactionInfo>?): List<TransactionInfoWrapper> = convertTransactionList(list)

    /** Whether the page offers the coupons bought with points (its coupon button). */
    fun setShowPointExchangeECoupon(show: Boolean) {
        autoSelectCard = show
    }

    fun setShowPointSwapEntry(show: Boolean) {
        showSwapEntry = show
    }

    /** A page of the points page holding the member's balance alone. */
    fun convertSummaryToPage(): Function<TotalBalancePointData, TransactionPageData> =
        Function { summary -> TransactionPageData(0).apply { totalBalance = summary } }

    /**
     * The page with the member's cards: the shop's display settings (VipSettingsHandler), then the
     * member's cards with their kinds where the shop has membership cards (MembershipCardsLoader).
     */
    fun getMembershipCards(ecCode: Int): Function<TransactionPageData, Flowable<TransactionPageData>> = Function { page ->
        v_2.a(TorlaNixApiClientV2.getWebApiService().getVIPMemberDisplaySettings(ecCode), "compose(...)")
            .map(ECouponListMapper(VipSettingsHandler(this), 0))
            .concatMap { MembershipCardsLoader(this, ecCode).invoke(it as VIPMemberDisplaySettingsData) }
            .map { cards -> page.apply { @Suppress("UNCHECKED_CAST") pages = cards as List<MemberCardWrapper> } }
    }

    /**
     * The page of the page's cards with the member's balance, the first page of the history of the
     * selected card with the count of all its entries, and whether its orders open their detail
     * (LoyaltyDataLoader); on the main thread.
     */
    fun convertPage(ecCode: Int): Function<TransactionPageData, Flowable<TransactionPageData>> = Function { page ->
        LoyaltyDataLoader(this, ecCode).invoke(page.pages.orEmpty())
    }

    /** The entries of a page of the history; a code other than API0001 fails with the shop's message (TransactionListMapper). */
    @Suppress("UNCHECKED_CAST")
    fun toTransactionInfo(): Function<TransactionReturnCode, List<TransactionInfoWrapper>> =
        ValueFunction1Mapper(TransactionListMapper(this) as Function1<Any?, Any?>, 0) as Function<TransactionReturnCode, List<TransactionInfoWrapper>>
}

/** The loyalty points page's state, under the name its loaders (VipSettingsHandler, MembershipCardsLoader, LoyaltyDataLoader) give it. */
typealias LoyaltyPointViewModel = TransactionManager
