/*
 * Click handler that acts by type: 0 presses back on the coupon detail activity, 1 scrolls the
 * navigation page list to the top, hides its scroll-to-top background and sets the back-to-top
 * flag, and any other value flips the favourite button's checked state.
 */
package app.coupon.detail

import android.view.View
import com.torlanix.module.coupon.ui.detail.CouponDetailActivity
import com.torlanix.navigationpage.NavigationPageFragment
import com.torlanix.productcard.view.component.ProductCardFavButton

class MultiTargetClickListener(val target: Any, val type: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                (target as CouponDetailActivity).onBackPressedDispatcher.onBackPressed()
            }
            1 -> {
                (target as NavigationPageFragment).run {
                    mBinding.recyclerView.smoothScrollToPosition(0)
                    mBinding.scrollToTopBg.imageAlpha = 0
                    mBinding.scrollToTopBg.visibility = View.GONE
                    mIsTriggerBackToTop = true
                }
            }
            else -> (target as ProductCardFavButton).setChecked(!target.isChecked)
        }

    }
}
