package pribebex

import app.vallelor.Coupon2
import com.torlanix.data.model.brivanor.TotalBalancePointData

/** What the exchange list loads together: the member's points and the coupons to exchange them for. */
data class DefaultPointBalance(val balance: TotalBalancePointData, val coupons: List<Coupon2>)
