/*
 * Binds a generic compose item. If the item carries a loaded result, a copy marked visible, with
 * the result's products and tracking info, replaces it. The row then either collapses or renders
 * through ComposeNodeEmitter. The holder passes itself to the emitter along with the item, and its
 * viewModelStoreOwner is exposed as a plain Java field.
 */
package app.product.firstscreen

import android.view.View
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.findViewTreeLifecycleOwner
import app.adapter.BaseViewHolder
import app.compose.ComposeUtils
import app.handlers.CmsResourceIds
import app.product.firstscreen.model.ComposeItem

class ComposeContainerViewHolder(itemView: View) : BaseViewHolder<ComposeItem>(itemView) {
    val containerView: View = itemView
    @JvmField var viewModelStoreOwner: ViewModelStoreOwner? = null

    override fun bind(item: ComposeItem) {
        // A recommendation that loaded after its page shows the products it got.
        val element = item.result?.let { item.copy(visible = true, data = item.data.copy(items = it.products, trackingInfo = it.trackingInfo)) } ?: item
        val composeView = containerView.findViewById<ComposeView>(CmsResourceIds.compose_container)
        val lifecycleOwner: LifecycleOwner? = containerView.findViewTreeLifecycleOwner()
        if (lifecycleOwner != null) {
            composeView.setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
        }
        // A row collapses only when it is both not visible and empty; visible=false with two items
        // still shows. Its padding is cleared as well.
        if (!element.visible && element.data.items.isEmpty()) {
            containerView.apply {
                setPadding(0, 0, 0, 0)
                visibility = View.GONE
            }
            return
        }
        // Visibility is restored here because a recycled holder may have been set to GONE by an
        // earlier bind.
        containerView.visibility = View.VISIBLE
        ComposeUtils.setContent(composeView, ComposeNodeEmitter(element, this))
    }
}
