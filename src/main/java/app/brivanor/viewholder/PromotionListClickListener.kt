/*
 * Opens the promotion list screen for this row's member card. It passes the list type, the member
 * card id and the member collection ids as bundle extras under fully qualified string keys.
 */
package app.brivanor.viewholder

import android.os.Bundle
import android.view.View
import promotion.PromotionData
import promotionlist.PromotionType
import routing.RouteBuilder
import routing.ShareHelper

class PromotionListClickListener(
    private val mHolder: PromotionGroupViewHolder,
    private val mData: PromotionData,
) : View.OnClickListener {

    override fun onClick(v: View?) {
        val bundle = Bundle()
        bundle.putSerializable("com.torlanix.module.promotion.ui.list.PromotionListFragment.type", PromotionType.BrivaNorPromotion)
        bundle.putInt("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.crmMemberCardId", mData.memberCardId)
        // The collection ids are turned into a String array with toTypedArray before they go into
        // the bundle.
        bundle.putStringArray("com.torlanix.module.promotion.ui.list.PromotionDiscountDataFragment.memberCollectionIds", mData.memberCollectionIds.toTypedArray())
        // The route scheme is read from resources through the shared app context, and navigation
        // starts from the holder's own view context.
        RouteBuilder.Builder(ShareHelper.appContext.getString(base.R.string.scheme_promotion_list)).extras(bundle).build().start(mHolder.itemView.context)
    }
}
