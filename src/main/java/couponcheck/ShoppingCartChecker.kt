/*
 * Tells whether the cart has a non-empty promo code applied; null data, promo info or code counts
 * as none.
 */
package couponcheck

import com.torlanix.data.model.shoppingcart.v4.ShoppingCartData

/** What the cart has applied. */
object ShoppingCartChecker {
    fun isPromoCodeApplied(data: ShoppingCartData?): Boolean = !data?.promoCodeInfo?.promoCode.isNullOrEmpty()
}
