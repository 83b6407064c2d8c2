/*
 * Sends a tap on a promotion row to one of three pages, chosen from the tapped view and the
 * promotion's flags.
 */
package app.brivanor.viewholder

import android.view.View
import promotion.PromotionData
import routing.ShareHelper

class ItemClickListener(
    private val mHolder: PromotionGroupViewHolder,
    private val mData: PromotionData,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        // A tap on any view in the more group, or on any promotion that is not an engine one,
        // opens the plain detail page. Only engine promotions reach the store-only or engine
        // branches.
        if (mHolder.binding.promotionMoreGroup.referencedIds.contains(v!!.id) || !mData.isPromotionEngine) {
            ShareHelper.navigateToPromotionDetail(mHolder.itemView.context, mData.promotionId, false)
        } else if (mData.isStoreOnlyPromotion) {
            ShareHelper.navigateToStoreOnlyPromotion(mHolder.itemView.context, mData.promotionId, null, false)
        } else {
            ShareHelper.navigateToPromotionEngine(mHolder.itemView.context, mData.promotionId, false)
        }
    }
}
