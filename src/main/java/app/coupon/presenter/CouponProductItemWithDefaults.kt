package app.coupon.presenter

import app.vallelor.Coupon2

/**
 * List item of view type 0; by default it holds a placeholder coupon in the pre-load state.
 */
class CouponProductItemWithDefaults(
    data: Coupon2 = Coupon2.Builder().apply { status = Coupon2.Status.PRE_LOAD }.build(),
    itemData: Coupon2 = data
) : ListItem<Any> {
    // View type 0 keeps this row apart from CouponProductItem (3) and category rows (1).
    private val viewType = 0
    val coupon: Coupon2 = itemData

    override fun getViewType(): Int {
        return viewType
    }

    override val itemData: Any get() {
        return coupon
    }
}
