/*
 * Row holder for a category entry, built on ClickableViewHolder over CategoryTreeItem with an
 * optional product callback. Each of its three views is looked up by id in itemView on first
 * access and reused after that.
 */
package coupon.product.ui

import android.view.View
import android.widget.TextView
import com.torlanix.base.views.custom.IconTextView
import com.torlanix.categorytree.multilayer.CategoryTreeItem
import com.torlanix.module.coupon.ui.product.CouponProductAdapter.CouponProductCallback
import coupon.R

internal class CouponCategoryViewHolder(
    itemView: View,
    val callback: CouponProductCallback?
) : ClickableViewHolder<CategoryTreeItem>(itemView) {
    val filterIcon: IconTextView by lazy {
        itemView.findViewById(R.id.coupon_product_filter_icon)
    }

    val categoryCount: TextView by lazy {
        itemView.findViewById(R.id.coupon_product_category_count)
    }

    val categoryContent: TextView by lazy {
        itemView.findViewById(R.id.coupon_product_category_content)
    }
}
