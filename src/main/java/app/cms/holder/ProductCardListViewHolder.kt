/*
 * Turns a RecyclerView into a horizontal row of product cards. Construction sets the list's id,
 * layout manager, adapter and click handling once, and bind only swaps the cards and spacing. Each
 * ProductCardView that attaches is added as an observer of the owner's lifecycle, when an owner
 * was given.
 */
package app.cms.holder

import android.view.View
import androidx.lifecycle.LifecycleOwner
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.cms.model.CmsProductCardListItem
import app.handlers.CmsResourceIds
import app.product.list.ProductCardAdapter
import app.product.list.ProductCardView
import app.product.list.SpacingItemDecoration
import app.router.RouteFactory
import com.torlanix.base.config.AppConfig
import com.torlanix.base.router.args.ProductPageActivityArgs

/**
 * A CMS row of product cards scrolled sideways ([ProductCardAdapter]); each card follows
 * [lifecycleOwner] once shown, and a tap opens the card's product page.
 */
class ProductCardListViewHolder(
    private val list: RecyclerView,
    private val lifecycleOwner: LifecycleOwner?,
) : CmsViewHolder<CmsProductCardListItem>(list) {
    private val adapter = ProductCardAdapter()

    init {
        list.id = CmsResourceIds.cms_product_card_list
        list.layoutManager = LinearLayoutManager(list.context, RecyclerView.HORIZONTAL, false)
        list.adapter = adapter
        list.addOnChildAttachStateChangeListener(object : RecyclerView.OnChildAttachStateChangeListener {
            override fun onChildViewAttachedToWindow(view: View) {
                (view as? ProductCardView)?.let { lifecycleOwner?.lifecycle?.addObserver(it) }
            }

            override fun onChildViewDetachedFromWindow(view: View) = Unit
        })
        adapter.clickListener = { card ->
            RouteFactory.createProductPageRoute(
                ProductPageActivityArgs(card.salePageId.toString(), AppConfig.getShopId(), card.kind ?: "Normal", "cms", false),
            ).navigate(list.context, null)
        }
    }

    override fun bind(data: CmsProductCardListItem) {
        // All old decorations are removed first, since a recycled holder would otherwise stack one
        // more spacing on every bind.
        while (list.itemDecorationCount > 0) list.removeItemDecorationAt(0)
        // The spacing is given the card count, and a full reload follows because the whole list is
        // replaced.
        list.addItemDecoration(SpacingItemDecoration(list.context, data.cards.size))
        adapter.items = data.cards
        adapter.notifyDataSetChanged()
    }
}
