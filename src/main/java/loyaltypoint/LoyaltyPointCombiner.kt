/*
 * Merges the balance, transaction and link-enable responses into one TransactionPageData. The
 * balance and transaction responses must carry API0001, or an ApiErrorException with their message
 * is thrown and the stream errors. A failed link response is not an error and only changes the
 * view model's enabled flag. The view model also turns raw transactions into display rows.
 */
package loyaltypoint

import api.ApiReturnCode
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import com.torlanix.data.model.brivanor.TransactionLinkEnableResult
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

class LoyaltyPointCombiner(private val viewModel: LoyaltyPointViewModel, private val cards: List<MemberCardWrapper>) :
    Function3<Any, Any, Any, TransactionPageData> {
    override fun invoke(
        o: Any,
        o1: Any,
        o2: Any
    ): TransactionPageData {
        val t = o as TotalBalancePointReturnCode
        val transactionReturnCode = o1 as TransactionReturnCode
        val t3 = o2 as TransactionLinkEnableResult
        // Runs before the error checks, so the flag is updated even when the call then throws.
        viewModel.setEnabled(t3.data?.enableLink)

        // Handle errors
        if (ApiReturnCode.API0001.toString() != t.returnCode) {
            throw ApiErrorException(t.message)
        }
        if (ApiReturnCode.API0001.toString() != transactionReturnCode.returnCode) {
            throw ApiErrorException(transactionReturnCode.message)
        }
        // When the link lookup did not return API0001, the flag set above is overridden with true.
        if (ApiReturnCode.API0001.toString() != t3.returnCode) {
            viewModel.setEnabled(true)
        }

        val totalBalance = t.data
        // recordCount is the server's total, so it can be larger than the number of transactions
        // on this page.
        val transactions = viewModel.transactionList(transactionReturnCode.data.transactionList)
        val recordCount = transactionReturnCode.data.totalCount

        return TransactionPageData(
           totalBalance,
            transactions,
            recordCount,
            cards
        )

    }
}
