/*
 * Declares the three display calls for a finished load; the implementation decides how the empty
 * state, the date and the point values appear.
 */
package pribebex

import com.torlanix.data.model.gson.TorlanixDate
import java.math.BigDecimal

/** The exchange list's screen as its loader shows what it loaded: the points that expire first, or that there is nothing to exchange. */
interface CompositeDisposableHolder {
    fun showEmptyView()

    fun showEarliestExpireDate(earliestExpireDate: TorlanixDate?)

    fun showEarliestExpirationPoint(earliestExpirationPoint: BigDecimal)
}
