/*
 * The transaction record page. A pull to refresh reloads data through the container's presenter.
 */
package loyaltypoint

import android.content.Context

class TransactionRecordTab(
    private val container: TransactionListContainer,
    context: Context
) : LoyaltyPointPullRefreshLayout(context) {
    override fun onRefresh() {
        container.presenter.loadData(true)
    }
}
