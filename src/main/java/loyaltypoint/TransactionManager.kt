package loyaltypoint

import com.torlanix.data.model.brivanor.TransactionInfo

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
}
