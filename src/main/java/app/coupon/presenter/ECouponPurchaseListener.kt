/*
 * Dialog button listener that opens the cart e-coupon loader for the given item, telling it
 * whether the fragment was reached from the shopping cart e-coupon source.
 */
package app.coupon.presenter

import android.content.DialogInterface
import app.cart.CartECouponLoader
import app.items.ItemData
import com.torlanix.module.coupon.ui.product.CouponProductFragment

class ECouponPurchaseListener(val fragment: CouponProductFragment, val data: ItemData) : DialogInterface.OnClickListener {
    override fun onClick(di: DialogInterface?, p1: Int) {
        CartECouponLoader
            .create(data.id, "arg_from_shopping_cart_ecoupon" == fragment.navigationSource)
            .navigate(fragment.activity, null)
    }
}
