/*
 * Checks a transaction response and converts its list into display rows through the view model.
 * Any return code other than API0001 throws ApiErrorException with the server message.
 */
package loyaltypoint

import api.ApiReturnCode
import com.torlanix.data.model.brivanor.TransactionReturnCode
import com.torlanix.brivanor.v2.loyaltypoint.ApiErrorException

class TransactionListMapper(private val viewModel: LoyaltyPointViewModel): Function1<TransactionReturnCode, List<TransactionInfoWrapper>> {
    override fun invoke(t: TransactionReturnCode): List<TransactionInfoWrapper> {
        if (ApiReturnCode.API0001.toString() != t.returnCode) {
            throw ApiErrorException(t.message)
        }

        return viewModel.transactionList(
            t.data.transactionList
        )
    }
}
