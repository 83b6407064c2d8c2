package loyaltypoint

import api.ApiReturnCode
import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException
import com.torlanix.data.model.brivanor.TotalBalancePointData
import com.torlanix.data.model.brivanor.TransactionInfo
import com.torlanix.data.model.brivanor.TransactionReturnCode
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

    /** A page of the points page holding the member's balance alone. */
    fun convertSummaryToPage(): Function<TotalBalancePointData, TransactionPageData> =
        Function { summary -> TransactionPageData(0).apply { totalBalance = summary } }

    /** The page with the member's cards; the shop's cards come with the member card area, so the page has none. */
    fun getMembershipCards(ecCode: Int): Function<TransactionPageData, Flowable<TransactionPageData>> =
        Function { page -> Flowable.just(page.apply { pages = emptyList() }) }

    /**
     * The page with the first page of the history of the selected card and the count of all its
     * entries, and whether its orders open their detail; on the main thread.
     */
    fun convertPage(ecCode: Int): Function<TransactionPageData, Flowable<TransactionPageData>> = Function { page ->
        val history = TorlaNixApiClientV2.getService().getTransaction(ecCode, 0, 20, selectedCardCode)
        val link = TorlaNixApiClientV2.getService().getIsTransactionLinkEnable(ecCode)
        applyCompose(Flowable.zip(history, link, io.reactivex.functions.BiFunction<TransactionReturnCode, Boolean, TransactionPageData> { code, enable ->
            detailAccess = enable
            page.apply {
                transactions = toTransactionInfo().apply(code)
                recordCount = code.data.totalCount
            }
        }))
    }

    /** The entries of a page of the history; a code other than API0001 fails with the shop's message. */
    fun toTransactionInfo(): Function<TransactionReturnCode, List<TransactionInfoWrapper>> = Function { code ->
        if (ApiReturnCode.API0001.toString() != code.returnCode) throw ApiErrorException(code.message)
        convertTransactionList(code.data.transactionList)
    }
}
