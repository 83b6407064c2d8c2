/*
 * Loads the loyalty points page and pushes the results into the page contract. loadData chains the
 * total balance call through TransactionManager's converters: the summary becomes a page, then the
 * membership cards are added, then the first history page. On each result it sets the point
 * totals, expiry, tabs or empty state, coupon and swap buttons, and the member card. selectTab
 * fetches further history pages of 20 from a start index, using the totalTransactionCount that
 * loadData stored. Both methods register their subscriptions with the shared
 * CompositeDisposableHelper.
 */
package loyaltypoint

import com.torlanix.base.api.TorlaNixApiClientV2
import com.torlanix.base.config.AppConfig
import io.reactivex.observers.DisposableSingleObserver
import java.math.BigDecimal
import reactive.CompositeDisposableHelper
import reactive.DisposableCallback
import app.handlers.StringResources

class LoyaltyPointPresenter2(
    private val manager: TransactionManager,
    view: TransactionListContainer,
    private val disposableHelper: CompositeDisposableHelper
) : LoyaltyPointPresenter {

    /**
     * The container is used only through LoyaltyPointPageContract, so TransactionListContainer
     * must be a subtype of it.
     */
    private val view: LoyaltyPointPageContract = view

    /**
     * Holds the record count from the last successful loadData. It stays 0 until then, so
     * selectTab returns early before the first load.
     */
    private var totalTransactionCount = 0

    override fun selectSwitchCard(cardCode: String) {
        // The code is only stored here. It takes effect on the next loadData or selectTab, which
        // read it for the coupon button, the member card and the history requests.
        manager.selectedCardCode = cardCode
    }

    override fun loadData(isRefresh: Boolean) {
        // A refresh (isRefresh true) skips both the progress indicator and setupTabs below, so the
        // tabs are set up only on a full load.
        if (!isRefresh) {
            view.showProgress()
        }
        val ecCode = AppConfig.getEcCode()
        val disposable = TorlaNixApiClientV2.getTotalBalancePoint(ecCode)
            .map(manager.convertSummaryToPage())
            .concatMap(manager.getMembershipCards(ecCode))
            .concatMap(manager.convertPage(ecCode))
            .subscribeWith(object : DisposableCallback<TransactionPageData>() {
                // A failure anywhere in the chain ends the refresh, shows the error dialog, and
                // hides the coupon button and the swap group.
                override fun onError(e: Throwable) {
                    view.stopRefreshing()
                    view.showErrorDialog(StringResources.member_loyalty_point_dialog_error)
                    view.hideProgress()
                    view.hideCouponButton()
                    view.hideSwapGroup()
                }

                override fun onNext(pageData: TransactionPageData?) {
                    view.stopRefreshing()
                    totalTransactionCount = pageData?.recordCount ?: 0
                    val totalBalance = pageData?.totalBalance
                    val totalPoint = totalBalance?.totalBalancePoint ?: BigDecimal.ZERO
                    view.showTotalPoint(totalPoint)
                    val earliestExpirationPoint = totalBalance?.earliestExpirationPoint
                    if (earliestExpirationPoint == null) {
                        view.showEarliestExpirePoint(BigDecimal.ZERO)
                        view.showEarliestExpireDate(null)
                    } else if (earliestExpirationPoint.balancePoint == BigDecimal.ZERO || earliestExpirationPoint.balancePoint == null) {
                        view.showEarliestExpirePoint(BigDecimal.ZERO)
                        view.showEarliestExpireDate(null)
                    } else {
                        view.showEarliestExpireDate(earliestExpirationPoint.expireDate)
                        view.showEarliestExpirePoint(earliestExpirationPoint.balancePoint)
                    }
                    // History is shown only when the tab bar is enabled. Without it the page calls
                    // showEmptyState(false). With it, but with no points and no transactions, the
                    // page calls showEmptyState(true).
                    if (totalBalance != null && totalBalance.isPointHistoryTabBarEnabled) {
                        val pointList = totalBalance.pointList
                        val transactions = pageData?.transactions
                        // && binds tighter than ||, so either a non-empty point list or a
                        // non-empty transaction list is enough.
                        if (pointList != null && pointList.isNotEmpty() || transactions != null && transactions.isNotEmpty()) {
                            if (!isRefresh) {
                                view.setupTabs()
                            }
                            view.showTransactions(totalTransactionCount, transactions?.toList() ?: emptyList())
                            view.showValidPoints(pointList?.toList() ?: emptyList())
                        } else {
                            view.showEmptyState(true)
                        }
                    } else {
                        view.showEmptyState(false)
                    }

                    val pages = pageData?.pages
                    val isCanGetCode: Boolean;
                    // With no card chosen, the default card decides. For example, a default card
                    // that is online gives true, while a default card that is not online gives
                    // false. Null pages give false.
                    isCanGetCode = if (manager.selectedCardCode == null) {
                        pages?.any { it.isOnlineCard && it.isDefault } ?: false
                    } else {
                        pages?.any { it.isOnlineCard && it.code == manager.selectedCardCode } ?: false
                    }

                    // The coupon button needs both the point-coupon setting kept in autoSelectCard
                    // and an online selected card.
                    if (manager.autoSelectCard && isCanGetCode) {
                        view.showCouponButton()
                    } else {
                        view.hideCouponButton()
                    }

                    if (manager.showSwapEntry) {
                        view.showSwapButton()
                    } else {
                        view.hideSwapGroup()
                    }

                    val cards = pages ?: emptyList()

                    // This uses the same choice as above without the online check. If the chosen
                    // code matches no card, switchCard is null and the member card is hidden.
                    val switchCard: TransactionPage?
                    if (manager.selectedCardCode == null) {
                        switchCard = cards.firstOrNull { it.isDefault }
                    } else {
                        switchCard = cards.firstOrNull { it.code == manager.selectedCardCode }
                    }

                    if (AppConfig.isMemberCardEnabled() && cards.isNotEmpty() && switchCard != null) {
                        // The flag is true only with more than one card; for example, two cards
                        // give true.
                        view.showMemberCard(switchCard, cards.size > 1)
                        view.showSwitchCards(cards)
                    } else {
                        view.hideMemberCard()
                    }

                    view.hideProgress()
                }
            })
        disposableHelper.add(disposable)
    }

    override fun selectTab(position: Int) {
        // nothing more to load once the start index reaches the record count
        if (position >= totalTransactionCount) {
            return
        }
        val ecCode = AppConfig.getEcCode()
        // single(ArrayList()) turns an empty stream into an empty list, so onSuccess receives an
        // empty list rather than an error.
        val disposable = applyCompose(
            TorlaNixApiClientV2.getService()
                .getTransaction(ecCode, position, 20, manager.selectedCardCode)
        )
            .map(manager.toTransactionInfo())
            .single(ArrayList())
            .subscribeWith(object : DisposableSingleObserver<List<TransactionInfoWrapper>>() {
                // Unlike a failed loadData, a failed page leaves every control as it is and only
                // shows the dialog.
                override fun onError(e: Throwable) {
                    view.showErrorDialog(StringResources.member_loyalty_point_dialog_error)
                }

                override fun onSuccess(transactionList: List<TransactionInfoWrapper>) {
                    // The stored record count travels with the new entries. For example, with 45
                    // records, position 40 still loads, while position 45 returns early above.
                    view.appendTransactions(totalTransactionCount, transactionList)
                }
            })
        disposableHelper.add(disposable)
    }
}
