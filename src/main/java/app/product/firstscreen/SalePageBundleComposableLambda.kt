/*
 * Compose content for a sale page bundle row that shows the bundle items. On the composable's
 * callback it either shows a toast for share-to-buy bundles or opens the sale page bundle route.
 * The compose view is held only to supply a context for the toast and for opening the route.
 */
package app.product.firstscreen

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.ComposeView
import app.handlers.StringResources
import app.product.firstscreen.model.SalePageBundleItem
import app.router.RouteFactory
import app.ui.ViewUtils
import com.torlanix.base.router.args.SalePageBundleWebArgs
import unnamed.SalePageBundleComposable

class SalePageBundleComposableLambda(
    val item: SalePageBundleItem,
    val composeView: ComposeView
) : @Composable () -> Unit {

    @Composable
    override fun invoke() {
        SalePageBundleComposable(items = item.items) {
            // Share-to-buy bundles never open the route; they only show the dialog title string as
            // a toast.
            if (item.isShareToBuy) {
                ViewUtils.showToast(StringResources.share_to_buy_dialog_title, composeView.context)
            } else {
                // The add-to-cart type and previous page are fixed strings, and the promotion code
                // is empty.
                RouteFactory.toSalePageBundle(
                    args = SalePageBundleWebArgs(
                        salePageId = item.salePageId,
                        salePageUrl = item.salePageUrl,
                        addToCartType = "addToCart",
                        promotionCode = "",
                        previousPage = "salePage"
                    )
                ).apply {
                    withInfo(SalePageBundleConfigLambda)
                    open(composeView.context, null)
                }
            }
        }
    }
}
