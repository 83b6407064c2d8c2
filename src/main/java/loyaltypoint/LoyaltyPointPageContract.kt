/*
 * Defines the view operations for the loyalty point page: building the tabs, filling and paging
 * the transaction list, showing point totals and expiry, the member card, and the swap and coupon
 * buttons, progress, empty state and an error dialog. TransactionListContainer implements it.
 */
package loyaltypoint

import androidx.annotation.StringRes
import com.torlanix.data.model.gson.TorlanixDate
import com.torlanix.data.model.brivanor.LoyaltyPointInfo
import java.math.BigDecimal

interface LoyaltyPointPageContract {
    fun setupTabs()
    /**
     * count is the total number of records. The implementation compares it with the rows held so
     * far to decide when the list is complete.
     */
    fun appendTransactions(count: Int, infoList: List<TransactionInfoWrapper>)
    fun showCouponButton()
    fun stopRefreshing()
    fun showTotalPoint(totalPoint: BigDecimal)
    fun showEarliestExpireDate(earliestExpireDate: TorlanixDate?)
    fun hideCouponButton()
    fun showEarliestExpirePoint(earliestExpirePoint: BigDecimal?)
    /**
     * A switchable card shows the down icon and a tap handler.
     */
    fun showMemberCard(card: MemberCardWrapper, switchable: Boolean)
    fun hideMemberCard()
    fun showSwapButton()
    fun showSwitchCards(cardList: List<MemberCardWrapper>)
    fun showProgress()
    fun showTransactions(count: Int, infoList: List<TransactionInfoWrapper>)
    fun showValidPoints(pointInfoList: List<LoyaltyPointInfo>)
    fun hideProgress()
    fun showEmptyState(empty: Boolean)
    fun hideSwapGroup()
    fun showErrorDialog(@StringRes messageResId: Int)
}
