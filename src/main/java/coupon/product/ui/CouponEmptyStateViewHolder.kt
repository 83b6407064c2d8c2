/*
 * Holder for the empty-state row, with an image, title, subtitle and button, each found by id on
 * first use and then cached by lazy. The callback is nullable, so code that calls through it has
 * to handle it being absent.
 */
package coupon.product.ui

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.torlanix.module.coupon.ui.product.CouponProductAdapter.CouponProductCallback
import coupon.R
import app.vallelor.Coupon2

internal class CouponEmptyStateViewHolder(
    itemView: View,
    val callback: CouponProductCallback?
) : ClickableViewHolder<Coupon2>(itemView) {
    val emptyImage: ImageView by lazy {
        itemView.findViewById(R.id.coupon_product_empty_empty)
    }

    val title: TextView by lazy {
        itemView.findViewById(R.id.coupon_product_txv_title)
    }

    val subtitle: TextView by lazy {
        itemView.findViewById(R.id.coupon_product_txv_subtitle)
    }

    val button: TextView by lazy {
        itemView.findViewById(R.id.coupon_product_btn)
    }
}
