/*
 * Holds the promotion detail and its cell list together, set in one call. getItemViewType asks
 * each cell for its type, onCreateViewHolder builds the matching view in code, and each cell then
 * binds itself against the detail.
 */
package com.torlanix.module.promotion.ui.v1

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.listeners.PromotionBannerView
import app.ui.salepage.PromotionItemView
import com.torlanix.data.model.promotion.PromotionDetail

/**
 * The v1 promotion detail's grid: each [PromotionItem] gives its cell's view type and span and
 * binds the holder made for that type; the listener (the page) hears the cells' taps.
 */
class PromotionAdapter(private val listener: PromotionViewListener?) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** The page the cells' taps and adds go to. */
    interface PromotionViewListener

    var model: PromotionDetail? = null
        private set
    var items: List<PromotionItem> = emptyList()
        private set

    fun setData(model: PromotionDetail, items: List<PromotionItem>) {
        this.model = model
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemViewType(position: Int): Int = items[position].getViewType()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val context = parent.context
        // Any type not listed, such as 5, gets an empty spacer view, and product views get the
        // listener for their add-to-cart buttons. Views are made with no parent params, so each is
        // given full width and its content's height.
        return when (viewType) {
            1 -> PromotionBannerView(PromotionInfoView(context, false))
            2 -> PromotionDescriptionViewHolder(PromotionInfoView(context, true))
            3 -> SalePageViewHolder(PromotionItemView(context).also { it.addShoppingCartListener = listener })
            4 -> PromotionHeaderViewHolder(SectionHeaderView(context))
            6 -> MoreLinkViewHolder(TextView(context), listener)
            else -> SpacerViewHolder(View(context))
        }.also { it.itemView.layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT) }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // No cell binds until setData has supplied a detail.
        items[position].bind(holder, model ?: return)
    }

    override fun getItemCount(): Int = items.size
}
