/*
 * Holds the coupon choices from the coupon selector until a Calculate action writes them into the
 * current cart's data and asks the data manager to calculate again. The setters only store values,
 * so they must run before setAction for the new choices to count.
 */
package app.checkout

import cartdata.DataManager

/**
 * The coupon choices the cart's checkout takes from the coupon selector (its Done button,
 * norvabex.ActionClickListener case 2): the shop coupon, the ticked coupons, the common discount
 * (0: none); Calculate hands the coupons to the cart and calculates it again.
 */
class CheckoutState(private val dataManager: DataManager) {
    enum class Action { Calculate }

    private var shopCouponId = 0L
    private var checkedCouponMap: Map<Long, Boolean> = emptyMap()
    private var commonDiscountId = 0L

    fun setShopCouponId(id: Long) {
        shopCouponId = id
    }

    fun setCheckedCouponMap(map: Map<Long, Boolean>) {
        checkedCouponMap = map
    }

    fun setCommonDiscountId(id: Long) {
        commonDiscountId = id
    }

    fun setAction(action: Action) {
        // With no cart or no cart data, the action is dropped.
        val data = dataManager.getShoppingCart()?.shoppingCartData ?: return
        when (action) {
            Action.Calculate -> {
                // An id of 0 is written as null, meaning no shop coupon.
                data.selectedECouponSlaveId = shopCouponId.takeIf { it != 0L }
                // Only the first ticked entry of the map becomes the shipping coupon; with none
                // ticked, it is null.
                data.selectedShippingECouponSlaveId = checkedCouponMap.entries.firstOrNull { it.value }?.key
                dataManager.dispatchAction(DataManager.ShoppingCartAction.Calculate)
            }
        }
    }
}
