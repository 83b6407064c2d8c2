/*
 * Forwards an image-row click to the holder's listener with the promotion id and click target.
 * When there is no listener, nothing happens.
 */
package promotiondiscount

import android.view.View
import promotionmodel.PromotionDiscountWrapper

class DiscountItemClickListener(val holder: DiscountViewHolder, val wrapper: PromotionDiscountWrapper) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener?.onItemClick(wrapper.promotionId, wrapper.clickTarget)
    }

}
