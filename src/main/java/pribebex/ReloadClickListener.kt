package pribebex

import android.content.DialogInterface
import com.torlanix.module.coupon.ui.point.PribeBexExchangeListActivity

/** Loads the exchange list's points and coupons again. */
class ReloadClickListener(private val activity: PribeBexExchangeListActivity) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) = activity.exchangePresenter.loadPoints()
}
