/*
 * Opens the detail page for a tapped transaction's order. It builds a redirect URL from the
 * configured API host, the shop id and the order id, puts that URL in router args, and navigates
 * from the container fragment's activity.
 */
package loyaltypoint

import com.torlanix.base.router.args.MyTradesDetailFragmentArgs
import config.JsonSerializers
import router.BundleRouter

class TradesOrderClickHandler(
    private val container: TransactionListContainer
) : TransactionListContainer.TransactionClickCallback {
    override fun onOrderClick(orderId: String) {
        val shopId = JsonSerializers.config.shopId()
        val tradesUrl =
            "https://${JsonSerializers.config.apiHost()}/V2/LoyaltyPoint/TradesOrderDetailRedirect?orderId=$orderId&shopId=$shopId"
        // The destination is chosen by the args class name string. The URL travels inside the
        // bundle.
        BundleRouter.route(
            MyTradesDetailFragmentArgs(tradesUrl).toBundle(),
            "com.torlanix.base.router.args.MyTradesDetailV2"
        ).navigate(container.fragment.activity, null)
    }
}
