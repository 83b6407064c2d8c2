package coupon.product.ui

import android.view.View
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.data.model.promotion.v3.PromotionEngineTypeEnum
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

/**
 * Click listener shared by two screens: [kind] 0 opens a coupon category,
 * any other value hides the promotion tab hint and remembers that it was shown.
 */
internal class MultiClickListener(private val kind: Int, private val first: Any?, private val second: Any?) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                // Kind 0 expects a category holder and item; other argument types throw
                // ClassCastException here.
                val holder = first as CouponCategoryViewHolder
                val item = second as CategoryTreeItem
                holder.callback?.onCategoryClick(item)
            }
            else -> {
                val fragment = first as PromoteDetailFragment
                // A null engine type leaves the hint untouched.
                val promotionEngineType = second as PromotionEngineTypeEnum?
                if (promotionEngineType != null && fragment.tabHintLayout.visibility == View.VISIBLE) {
                    val repo = fragment.mPresenter.repo
                    val key = when (promotionEngineType) {
                        // This promotion type has its own flag, so dismissing one hint does not
                        // hide the other.
                        PromotionEngineTypeEnum.DiscountReachPriceWithFreeGift -> "com.torlanix.promotion.reachprice.freegift.tabhint.haveshown"
                        else -> "com.torlanix.promotion.tabhint.haveshown"
                    }
                    // commit writes synchronously, so the flag is stored before the hint is
                    // hidden.
                    repo.preferences.edit()?.putBoolean(key, true)?.commit()
                    fragment.tabHintLayout.visibility = View.GONE
                }
            }
        }
    }
}
