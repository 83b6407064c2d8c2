/*
 * Returns the total balance point when the code is API0001 and data is present. A failed code,
 * missing data or a null value all give BigDecimal.ZERO, never null.
 */
package coupon.service

import api.ApiReturnCode
import com.torlanix.data.model.brivanor.TotalBalancePointReturnCode
import java.math.BigDecimal

internal object TotalBalancePointMapper : Function1<TotalBalancePointReturnCode, BigDecimal?> {
    override fun invoke(response: TotalBalancePointReturnCode): BigDecimal? {
        if (ApiReturnCode.API0001.toString() == response.returnCode
            && response.data != null
        ) {
            return response.data?.totalBalancePoint ?: BigDecimal.ZERO
        }
        return BigDecimal.ZERO
    }
}
