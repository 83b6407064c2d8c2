/*
 * Grid span lookup for the coupon product list: items of view type 2 take one span, all others
 * take two.
 */
package app.coupon.presenter

import androidx.recyclerview.widget.GridLayoutManager
import com.torlanix.module.coupon.ui.product.CouponProductFragment

class ProductSpanSizeLookup(val fragment: CouponProductFragment) :
    GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(i: Int): Int {
        return if (fragment.items[i].getViewType() == 2) 1 else 2
    }
}
