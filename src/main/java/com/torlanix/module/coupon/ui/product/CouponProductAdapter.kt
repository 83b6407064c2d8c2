/*
 * Builds each row of a coupon's products page in code and fills it from a list of ListItems. The
 * item's own view type picks the layout in onCreateViewHolder. onBindViewHolder then picks the
 * binding by the holder's class and casts the item's data to the type that row shows. Taps go
 * either straight to the CouponProductCallback or through listener classes built from the holder
 * and the item. The adapter keeps the list it is given, not a copy, so whoever owns that list must
 * change it in place and then notify the adapter.
 */
package com.torlanix.module.coupon.ui.product

import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.countdown.CountdownObserver
import app.coupon.model.CouponUserAction
import app.coupon.presenter.FragmentClickListener
import app.coupon.presenter.ListItem
import app.vallelor.Coupon2
import com.torlanix.R
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.module.coupon.ui.view.ticket.CouponTicketView
import coupon.product.ui.CouponActionLambda
import coupon.product.ui.CouponCategoryViewHolder
import coupon.product.ui.MultiClickListener
import coupon.product.ui.CouponClickListener
import app.coupon.presenter.CouponClickListener as PageClickListener
import coupon.product.ui.CouponEmptyStateViewHolder
import coupon.product.ui.FilterClickListener
import coupon.product.ui.CouponTicketViewHolder
import coupon2.CouponTicketParser
import item.ItemData
import priceformat.PriceFormat

/**
 * The rows of a coupon's products page, by view type: 3 the coupon's ticket and its button, 1 the
 * categories of its products, 2 a product, 0 the coupon's status or an empty or failed list.
 */
class CouponProductAdapter(
    private val callback: CouponProductCallback?,
    private val countdownManager: CountdownObserver,
    private val items: List<ListItem<*>>,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** What the page does with its rows' taps. */
    interface CouponProductCallback {
        fun onCouponClick(coupon: Coupon2)
        fun onCouponAction(coupon: Coupon2)
        fun onShareClick()
        fun onCategoryClick(item: CategoryTreeItem)
        fun onFilterClick()
        fun onProductClick(item: ItemData)
        /** The ticket's button text; null hides it. */
        fun actionText(coupon: Coupon2): String?
        /** The title and subtitle of the status row. */
        fun stateTexts(coupon: Coupon2): Pair<String, String>
    }

    /** A product: its title and price; a tap opens its page. */
    class ProductViewHolder(val title: TextView, val price: TextView, itemView: View) : RecyclerView.ViewHolder(itemView)

    override fun getItemCount(): Int = items.size

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Makes a bare TextView carrying the given resource id; the ticket, category and status
        // rows are put together from these.
        fun text(id: Int) = TextView(context).apply { this.id = id }
        val row = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            // Twelve density-independent pixels turned into whole pixels by truncation: at density
            // 2.75, 12 × 2.75 = 33.0 gives 33 on every side.
            val pad = (12 * resources.displayMetrics.density).toInt()
            setPadding(pad, pad, pad, pad)
            // Full width and the height of its content, given as RecyclerView.LayoutParams because
            // the row is added straight to the list.
            layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
        return when (viewType) {
            // Ticket row: the ticket, an action button whose text and visibility are set on each
            // bind, and a share text whose tap is wired once here.
            3 -> {
                row.addView(CouponTicketView(context).apply { id = R.id.coupon_product_coupon_ticket_view })
                row.addView(text(R.id.coupon_product_coupon_view_btn).apply { gravity = Gravity.CENTER })
                row.addView(text(R.id.coupon_product_share).apply {
                    setText(R.string.coupon_product_share)
                    gravity = Gravity.CENTER
                    // With no callback the share tap does nothing.
                    setOnClickListener { callback?.onShareClick() }
                })
                CouponTicketViewHolder(row, callback, "CouponProduct", countdownManager)
            }
            1 -> {
                // The category row runs across rather than down: the filter icon, the product
                // count, then the category names.
                row.orientation = LinearLayout.HORIZONTAL
                row.addView(IconTextView(context).apply { id = R.id.coupon_product_filter_icon; setText(R.string.coupon_product_filter) })
                row.addView(text(R.id.coupon_product_category_count))
                row.addView(text(R.id.coupon_product_category_content))
                CouponCategoryViewHolder(row, callback)
            }
            2 -> {
                val title = TextView(context)
                val price = TextView(context)
                row.addView(title)
                row.addView(price)
                ProductViewHolder(title, price, row)
            }
            else -> {
                // Every other view type, 0 among them, gets the status row: an image, a title, a
                // subtitle and a button whose text, visibility and tap are chosen on each bind.
                row.gravity = Gravity.CENTER_HORIZONTAL
                row.addView(ImageView(context).apply { id = R.id.coupon_product_empty_empty; setImageResource(R.drawable.coupon_product_empty) })
                row.addView(text(R.id.coupon_product_txv_title))
                row.addView(text(R.id.coupon_product_txv_subtitle))
                row.addView(text(R.id.coupon_product_btn))
                // No coupon to share here: the shop is shared instead (FragmentClickListener case 0).
                (callback as? CouponProductFragment)?.let { page ->
                    row.addView(text(R.id.coupon_product_share).apply {
                        setText(R.string.coupon_product_share)
                        setOnClickListener(FragmentClickListener(page, 0))
                    })
                }
                // A share text is added only when the callback is the coupon page itself; with any
                // other callback the status row has no share.
                CouponEmptyStateViewHolder(row, callback)
            }
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The data is cast below according to the holder's class. Each view type must therefore
        // carry the data its row expects: a Coupon2 for ticket and status rows, a CategoryTreeItem
        // for categories, and an ItemData for products.
        val data = items[position].itemData
        when (holder) {
            is CouponTicketViewHolder -> {
                val coupon = data as Coupon2
                holder.ticketView.setup(CouponTicketParser(holder.itemView.context).parse(coupon, CouponUserAction.NoAction))
                holder.ticketView.setOnTicketClick(CouponClickListener(holder, coupon))
                val action = callback?.actionText(coupon)
                holder.button.text = action
                // A null text both empties the button and hides it, so the ticket row shrinks
                // whenever the callback offers no action for this coupon.
                holder.button.visibility = if (action == null) View.GONE else View.VISIBLE
                // The lambda is built at bind time from this holder and coupon, so a recycled
                // holder acts on the coupon it now shows.
                holder.button.setOnClickListener { CouponActionLambda(holder, coupon)() }
            }
            is CouponCategoryViewHolder -> {
                val item = data as CategoryTreeItem
                holder.categoryCount.text = holder.itemView.context.getString(R.string.coupon_product_count, item.count)
                // Joins the child categories' names with commas: children "Tea" and "Cake" give
                // "Tea, Cake", and no children give an empty text.
                holder.categoryContent.text = item.children.joinToString(", ") { it.name }
                holder.filterIcon.setOnClickListener(MultiClickListener(0, holder, item))
            }
            is ProductViewHolder -> {
                val item = data as ItemData
                holder.title.text = item.title
                // The product's price is formatted with its currency sign rather than as a bare
                // number.
                holder.price.text = PriceFormat.of(item.price).apply { withCurrency = true }.toString()
                // Each bind replaces the listener, so a recycled row opens the product it now
                // shows.
                holder.itemView.setOnClickListener { callback?.onProductClick(item) }
            }
            is CouponEmptyStateViewHolder -> {
                // Without a callback both the title and the subtitle are empty.
                val (title, subtitle) = callback?.stateTexts(data as Coupon2) ?: ("" to "")
                holder.title.text = title
                holder.subtitle.text = subtitle
                // A coupon the page couldn't load offers to load it again; a loaded coupon's status, its filter.
                val page = (callback as? CouponProductFragment)?.takeIf { it.coupon == null }
                val status = (data as Coupon2).status != Coupon2.Status.PRE_LOAD
                // The button hides only when there is no page to retry and the coupon is still
                // PRE_LOAD. Otherwise it shows: with no coupon on the page it reads retry; with a
                // coupon not in PRE_LOAD it reads filter.
                holder.button.visibility = if (page == null && !status) View.GONE else View.VISIBLE
                holder.button.setText(if (page == null) R.string.coupon_product_filter else R.string.coupon_product_retry)
                // A retry tap goes to the page's CouponClickListener case 0; a filter tap goes to
                // FilterClickListener case 0 for this holder.
                holder.button.setOnClickListener(page?.let { PageClickListener(it, 0) } ?: FilterClickListener(holder, 0))
            }
        }
    }
}
