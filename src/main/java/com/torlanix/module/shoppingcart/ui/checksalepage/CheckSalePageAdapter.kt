/*
 * Renders the cart's mixed rows from one list of ShoppingCartItem. Each item reports its view
 * type, onCreateViewHolder maps that type to a layout and a holder, and each holder casts the item
 * back to the model it expects in bindItem. Taps go out through the two listeners given at
 * construction: the inner holders reach them through the adapter, while SalePageViewHolder
 * receives its own. Nothing here changes the cart, so a new list must be set on items to show any
 * result.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.shoppingcart.checksalepage.PromotionTagView
import app.shoppingcart.registration.ShoppingCartLayouts
import cartitem.ShoppingCartItem
import com.torlanix.R
import com.torlanix.module.shoppingcart.ui.checksalepage.salepage.CouponExclusionView
import com.torlanix.data.model.shoppingcart.v4.FreeGiftPromotion
import com.torlanix.data.model.shoppingcart.v4.SalePagePromotionList
import melvaria.MelvaRiaItem
import melvaria.ShippingViewHolder
import priceformat.PriceFormat

/**
 * The cart's rows: its items (with quantity and remove), the shipping hint, the promotions the
 * items take part in, and the gifts the cart gets.
 */
class CheckSalePageAdapter(
    private val listener: ShippingHintListener,
    private val itemListener: SalePageItemListener,
) : RecyclerView.Adapter<CheckSalePageAdapter.ShoppingCartItemViewHolder>() {

    /** A row's taps, as the rows' Java views name them. */
    interface ShippingHintListener : CheckSalePageContract.ShippingHintListener

    /** An item's quantity changed (within what it may be), or the item removed; a gift promotion's gifts to choose. */
    interface SalePageItemListener {
        /**
         * Sends the wanted count. The row shows it only after a new items list arrives.
         */
        fun onQtyChanged(skuId: Long, qty: Int)

        fun onRemove(skuId: Long)

        fun onChooseGifts(promotionId: Long)
    }

    /** A view holder of a cart row. */
    abstract class ShoppingCartItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Each holder casts its argument to its own model type, so an item must carry the view
         * type its holder expects or binding throws ClassCastException.
         */
        abstract fun bindItem(item: ShoppingCartItem)
    }

    /**
     * Wraps a promotion so PromotionViewHolder can draw it.
     */
    class PromotionItem(val promotion: SalePagePromotionList) : ShoppingCartItem {
        override fun getViewType() = VIEW_TYPE_PROMOTION

        override fun getSpanSize() = 1
    }

    /** A promotion whose gifts the member chooses. */
    class GiftPromotionItem(val promotion: FreeGiftPromotion) : ShoppingCartItem {
        override fun getViewType() = VIEW_TYPE_GIFT_PROMOTION

        override fun getSpanSize() = 1
    }

    /**
     * One gift row, drawn by GiftViewHolder.
     */
    class GiftItem(val gift: FreeGiftPromotion.FreeGift) : ShoppingCartItem {
        override fun getViewType() = VIEW_TYPE_GIFT

        override fun getSpanSize() = 1
    }

    /**
     * Setting the list redraws every row.
     */
    var items: List<ShoppingCartItem> = emptyList()
        set(value) {
            field = value
            notifyDataSetChanged()
        }

    override fun getItemCount() = items.size

    /**
     * The item's own view type drives the holder choice in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int) = items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ShoppingCartItemViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Every type not listed here, VIEW_TYPE_SALE_PAGE included, falls to SalePageViewHolder,
        // whose bind needs a MelvaRiaItem.
        return when (viewType) {
            // The shipping hint holder gets the page listener for its taps.
            VIEW_TYPE_SHIPPING_HINT -> ShippingViewHolder(inflater.inflate(ShoppingCartLayouts.salepage_shipping_hint, parent, false), listener)
            // The promotion row is a PromotionTagView built in code. The layout is inflated into
            // it with attachToRoot true and its parts are looked up at once, so they are set
            // before any bind.
            VIEW_TYPE_PROMOTION -> PromotionViewHolder(PromotionTagView(parent.context).also { tag ->
                inflater.inflate(ShoppingCartLayouts.shoppingcart_promotion, tag, true)
                tag.icon = tag.findViewById(R.id.shoppingcart_promotion_icon)
                tag.titleText = tag.findViewById(R.id.shoppingcart_promotion_title)
                tag.conditionText = tag.findViewById(R.id.shoppingcart_promotion_condition)
                tag.detailLayout = tag.findViewById<RelativeLayout>(R.id.shoppingcart_promotion_detail)
            })
            VIEW_TYPE_GIFT_PROMOTION -> GiftPromotionViewHolder(inflater.inflate(ShoppingCartLayouts.shoppingcart_gift_promotion_matched, parent, false))
            VIEW_TYPE_GIFT -> GiftViewHolder(inflater.inflate(ShoppingCartLayouts.shoppingcart_gift_view_layout, parent, false))
            else -> SalePageViewHolder(inflater.inflate(ShoppingCartLayouts.shoppingcart_saleitem_view_layout, parent, false), itemListener)
        }
    }

    /**
     * Binding is left entirely to the holder.
     */
    override fun onBindViewHolder(holder: ShoppingCartItemViewHolder, position: Int) = holder.bindItem(items[position])

    /** An item: its title, options, price and quantity, which stays within 1 and the most one order may buy of its stock. */
    class SalePageViewHolder(itemView: View, private val itemListener: SalePageItemListener) : ShoppingCartItemViewHolder(itemView) {
        private val title: TextView = itemView.findViewById(R.id.shoppingcart_item_title)
        private val sku: TextView = itemView.findViewById(R.id.shoppingcart_item_sku)
        private val price: TextView = itemView.findViewById(R.id.shoppingcart_item_price)
        private val qty: TextView = itemView.findViewById(R.id.shoppingcart_item_qty)
        private val minus: View = itemView.findViewById(R.id.shoppingcart_item_minus)
        private val plus: View = itemView.findViewById(R.id.shoppingcart_item_plus)
        private val remove: View = itemView.findViewById(R.id.shoppingcart_item_remove)
        private val exclusion: CouponExclusionView = itemView.findViewById(R.id.shoppingcart_item_coupon_exclusion)

        override fun bindItem(item: ShoppingCartItem) {
            val salePage = (item as MelvaRiaItem).salePageItem
            title.text = salePage.title
            sku.text = salePage.skuPropertyName.orEmpty()
            // The options line is hidden when the item has no skuPropertyName.
            sku.visibility = if (salePage.skuPropertyName.isNullOrEmpty()) View.GONE else View.VISIBLE
            // An item e-coupons take nothing off says so.
            exclusion.removeAllViews()
            // The clear just above is needed because holders are reused; without it a recycled row
            // would keep the notice of the item it showed before.
            if (salePage.isExcludeECoupon) exclusion.addView(exclusion.createExcludeItemView(exclusion.productPlusExcludeECouponDiscountString))
            // The format string gets the unit price, the quantity and the subtotal, in that order.
            price.text = itemView.context.getString(
                R.string.shoppingcart_item_price,
                PriceFormat.format(salePage.price),
                salePage.qty,
                PriceFormat.format(salePage.subTotal),
            )
            qty.text = salePage.qty.toString()
            // Example: qty 3, stockQty 5 and sellingQty 3 give most = 3, so plus is disabled and
            // minus enabled. When most is 0 or less, plus stays disabled.
            val most = minOf(salePage.stockQty, salePage.sellingQty)
            // A count of 1 disables minus, so dropping the item goes through the remove button.
            minus.isEnabled = salePage.qty > 1
            plus.isEnabled = salePage.qty < most
            // The listeners capture this bind's salePage, so two taps before a new list arrives
            // both send the same qty plus or minus one.
            minus.setOnClickListener { itemListener.onQtyChanged(salePage.saleProductSKUId, salePage.qty - 1) }
            plus.setOnClickListener { itemListener.onQtyChanged(salePage.saleProductSKUId, salePage.qty + 1) }
            remove.setOnClickListener { itemListener.onRemove(salePage.saleProductSKUId) }
        }
    }

    /**
     * Inner, so it reaches the adapter's listener.
     */
    inner class PromotionViewHolder(private val tag: PromotionTagView) : ShoppingCartItemViewHolder(tag) {
        override fun bindItem(item: ShoppingCartItem) {
            // Mutually exclusive promotions are shown with their question mark.
            tag.bindPromotion(true, (item as PromotionItem).promotion, listener)
        }
    }

    /** The promotion's title and its button to the gift selector: choose, or change the gifts chosen. */
    inner class GiftPromotionViewHolder(itemView: View) : ShoppingCartItemViewHolder(itemView) {
        override fun bindItem(item: ShoppingCartItem) {
            // The title and the button are looked up again on every bind.
            val promotion = (item as GiftPromotionItem).promotion
            itemView.findViewById<TextView>(R.id.shoppingcart_gift_promotion_title).text = promotion.title
            itemView.findViewById<TextView>(R.id.shoppingcart_gift_promotion_choose).apply {
                // With no gift chosen yet the button shows the choose text; otherwise it shows the
                // change text.
                setText(if (promotion.selectedGiftIdList.isNullOrEmpty()) R.string.shoppingcart_gift_promotion_choose_gift else R.string.shoppingcart_gift_promotion_change_gift)
                // Sends the promotion's id to onChooseGifts.
                setOnClickListener { itemListener.onChooseGifts(promotion.promotionId) }
            }
        }
    }

    inner class GiftViewHolder(itemView: View) : ShoppingCartItemViewHolder(itemView) {
        override fun bindItem(item: ShoppingCartItem) {
            // The layout's root must be a TextView. The string gets the gift's title and quantity.
            val gift = (item as GiftItem).gift
            (itemView as TextView).text = itemView.context.getString(R.string.shoppingcart_gift, gift.title, gift.qty)
        }
    }

    companion object {
        /**
         * These values key the when in onCreateViewHolder and must stay distinct.
         * VIEW_TYPE_SALE_PAGE is reached only through the else branch.
         */
        const val VIEW_TYPE_SHIPPING_HINT = 8
        const val VIEW_TYPE_SALE_PAGE = 26
        const val VIEW_TYPE_PROMOTION = 30
        const val VIEW_TYPE_GIFT = 31
        const val VIEW_TYPE_GIFT_PROMOTION = 32
    }
}
