/*
 * Binds an add-ons list item by rendering AddOnsComposable into the row's ComposeView. When the
 * composable's trailing callback fires, it opens the extra purchase list route for that bundle.
 * The composition is tied to the view tree lifecycle when a lifecycle owner is found. The
 * viewModelStoreOwner field is read on each bind, so a caller must set it before binding;
 * otherwise the composable receives null.
 */
package app.product.firstscreen

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.base.BaseViewHolder
import app.compose.ComposeUtils
import app.handlers.CmsResourceIds
import app.product.addons.AddOnsComposable
import app.product.firstscreen.model.AddOnsItem
import app.router.RouteFactory
import com.torlanix.base.router.args.AddOnsExtraPurchaseListWebArgs

class AddOnsViewHolder(itemView: View) : BaseViewHolder<AddOnsItem>(itemView) {

    val containerView: View = itemView
    var viewModelStoreOwner: ViewModelStoreOwner? = null

    override fun bind(element: AddOnsItem) {
        val composeView = containerView.findViewById<ComposeView>(CmsResourceIds.compose_container)
        val lifecycleOwner: LifecycleOwner? = containerView.findViewTreeLifecycleOwner()
        // Without a lifecycle owner the view's composition strategy is left unchanged.
        if (lifecycleOwner != null) {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        ComposeUtils.setContent(composeView) {
            AddOnsComposable(
                bundleId = element.id,
                title = element.title,
                items = element.items,
                viewModelStoreOwner = viewModelStoreOwner
            ) {
                // The bundle id becomes the shopping cart id as a string, and scrollTo stays
                // empty.
                RouteFactory.toAddOnsExtraPurchaseList(
                    args = AddOnsExtraPurchaseListWebArgs(
                        shoppingCartId = element.id.toString(),
                        scrollTo = ""
                    )
                ).apply {
                    // InfoConfigLambda makes the opened screen use the right-entering animation.
                    withInfo(InfoConfigLambda)
                    open(composeView.context, null)
                }
            }
        }
    }
}
