/*
 * Base RecyclerView holder for promotion rows; subclasses fill their views from one
 * PromotionDiscountWrapper on each bind.
 */
package promotiondiscount

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import promotionmodel.PromotionDiscountWrapper

abstract class PromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    abstract fun bind(wrapper: PromotionDiscountWrapper)
}
