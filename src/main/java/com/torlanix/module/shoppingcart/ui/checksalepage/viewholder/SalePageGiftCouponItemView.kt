/*
 * A FrameLayout for a cart item's gift coupon row that holds an optional row listener;
 * @JvmOverloads lets layout inflation and code both construct it.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage.viewholder

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.torlanix.module.shoppingcart.ui.checksalepage.CheckSalePageListeners

/** A cart item's gift coupon row: a tap opens the item's sale page through listener. */
class SalePageGiftCouponItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    var listener: CheckSalePageListeners.ShippingHintListener? = null
}
