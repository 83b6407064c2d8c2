/*
 * Binds a list of PromotionDiscountWrapper rows, each through a DiscountViewHolder that gets the
 * adapter's listener for its taps. Every row uses the same layout, so viewType is ignored.
 */
package com.torlanix.module.promotion.ui.list

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import promotion.PromoteLayouts
import promotiondiscount.DiscountViewHolder
import promotiondiscount.PromotionViewHolder
import promotionmodel.PromotionDiscountWrapper

/** The rows of the promotion list, one DiscountViewHolder each. */
class PromotionListAdapter(private val listener: OnItemClickListener?) : RecyclerView.Adapter<PromotionViewHolder>() {

    /** Hears a row's taps: the promotion (with the route its row opens) and its header's button. */
    interface OnItemClickListener {
        fun onItemClick(promotionId: Int, clickTarget: String)

        fun onHeaderButtonClick(promotionId: Int)
    }

    /**
     * Filled directly by the owner, which must call a notify method after changing it; the adapter
     * keeps no other copy.
     */
    val items = ArrayList<PromotionDiscountWrapper>()

    override fun getItemCount() = items.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PromotionViewHolder =
        DiscountViewHolder(LayoutInflater.from(parent.context).inflate(PromoteLayouts.promotion_discount_item, parent, false), listener)

    override fun onBindViewHolder(holder: PromotionViewHolder, position: Int) = holder.bind(items[position])
}
