/*
 * Fills a home screen banner flipper with one view per coupon, followed by one view per promotion,
 * each given a click strategy that knows its position. The views are rebuilt only when the bound
 * data object differs by reference from the one stored in the item view's tag, so rebinding the
 * same data leaves the flipper untouched. activity and flipper are lateinit and must be assigned
 * before bind runs.
 */
package app.home.promotion

import android.view.View
import androidx.fragment.app.FragmentActivity
import app.renrovex.CouponLabel
import com.torlanix.layout.LayoutCallback
import com.torlanix.layout.LayoutHolders
import com.torlanix.ui.BannerFlipper
import com.torlanix.ui.BannerFlipperShopHomeView
import flipperclick.FlipperClickStrategies.CouponClickStrategy
import flipperclick.FlipperClickStrategies.PromotionClickStrategy
import homeitems.HomeItem
import homeitems.PromotionItem

class PromotionFlipperViewHolder(itemView: View, callBack: LayoutCallback) :
    LayoutHolders.BaseViewHolder(itemView, callBack) {

    lateinit var activity: FragmentActivity

    lateinit var flipper: BannerFlipper

    override fun bind(item: HomeItem, pos: Int) {
        // bind expects a PromotionItem; this cast also stores it in the inherited item field.
        this.item = item as PromotionItem
        val promotions = (item as PromotionItem).data
        val content = promotions.content
        // Check if ECoupons and promotions are the same before setting them again
        if (itemView.tag !== promotions) {
            val coupons = content.coupons
            // Old banners are cleared first, so a new data set never appends to a recycled row's
            // views.
            flipper.removeAllViews()
            flipper.setIndicatorGravity(BannerFlipper.IndicatorGravity.None)
            // index runs across both loops, so with 2 coupons and 3 promotions the coupons get 0
            // and 1 and the promotions get 2, 3 and 4.
            var index = 0
            if (coupons != null && coupons.isNotEmpty()) {
                for (eCoupon in coupons) {
                    val v = BannerFlipperShopHomeView(activity)
                    CouponLabel.setLabel(v, eCoupon.label)
                    v.setTitle(eCoupon.name)
                    val strategy = CouponClickStrategy()
                    strategy.activity = activity
                    strategy.coupon = eCoupon
                    strategy.flipper = flipper
                    strategy.index = index
                    v.setClickStrategy(strategy)
                    flipper.addView(v)
                    index++
                }
            }

            val promotion_Promotions = content.promotions
            if (promotion_Promotions != null && promotion_Promotions.isNotEmpty()) {
                for (promotion in promotion_Promotions) {
                    val view = BannerFlipperShopHomeView(activity)
                    view.setTitle(promotion.name)
                    val promotionId = promotion.promotionId
                    val isPromotionEngine = promotion.isPromotionEngine
                    val strategy = PromotionClickStrategy()
                    strategy.promotionId = promotionId
                    strategy.activity = activity
                    strategy.flipper = flipper
                    strategy.isPromotionEngine = isPromotionEngine
                    strategy.index = index
                    view.setClickStrategy(strategy)
                    CouponLabel.setLabel(view, promotion.label)
                    flipper.addView(view)
                    index++
                }
            }

            // A single banner has nowhere to flip, so both of its arrows are hidden.
            if (flipper.childCount == 1) {
                val childAt = flipper.getChildAt(0) as BannerFlipperShopHomeView
                childAt.setLeftArrowVisibility(View.GONE)
                childAt.setRightArrowVisibility(View.GONE)
            }

            // The tag is stored last, after all views are built, so the next bind with the same
            // object skips the rebuild.
            itemView.tag = promotions
        }
    }
}
