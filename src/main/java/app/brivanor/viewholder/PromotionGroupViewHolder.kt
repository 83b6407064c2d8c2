/*
 * Binds a PromotionData row: title, optional icon text, promotion name and an optional
 * more-promotions group. Taps on the row go to ItemClickListener and taps on the more group go to
 * PromotionListClickListener. Both listeners get this holder, so they can reach its binding and
 * context.
 */
package app.brivanor.viewholder

import android.view.View
import databinding.LoyaltyInfoBinding
import member.MemberCardSource
import brivanor.BrivaNorViewHolder
import promotion.PromotionData
import utils.setAllOnClickListener

class PromotionGroupViewHolder(itemView: View) : BrivaNorViewHolder(itemView) {
    /**
     * Public because ItemClickListener checks the more group's referenced ids to tell which view
     * was tapped.
     */
    val binding: LoyaltyInfoBinding = LoyaltyInfoBinding.bind(itemView)

    override fun bind(data: MemberCardSource) {
        when (data) {
            is PromotionData -> {
                binding.titleText.text = data.mainTitle

                val iconFontText = data.iconFontText
                // An empty icon text hides the icon view entirely with GONE.
                if (iconFontText.isNotEmpty()) {
                    binding.iconText.text = iconFontText
                    binding.iconText.visibility = View.VISIBLE
                } else {
                    binding.iconText.visibility = View.GONE
                }

                binding.promotionName.visibility = View.VISIBLE
                binding.promotionName.text = data.promotionName
                itemView.setOnClickListener(ItemClickListener(this, data))

                if (data.showGoToMorePromotion) {
                    binding.promotionMoreGroup.visibility = View.VISIBLE
                    // setAllOnClickListener is called on the group, so each view the group
                    // references gets the listener.
                    binding.promotionMoreGroup.setAllOnClickListener(PromotionListClickListener(this, data))
                } else {
                    binding.promotionMoreGroup.visibility = View.GONE
                }
            }
        }
    }
}
