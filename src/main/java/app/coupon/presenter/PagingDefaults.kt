package app.coupon.presenter

/**
 * Calls [CouponProductPresenter.loadProductList], replacing each argument whose bit is set in [mask]
 * with its default; the third argument is 100 when bit 4 is set and 0 otherwise.
 */
fun loadProductListWithDefaults(
    presenter: CouponProductPresenter,
    page: Int,
    pageSize: Int,
    addLoading: Boolean,
    mask: Int
) {
    // Each bit decides one argument. For example, mask 0 passes (page, pageSize, 0, addLoading),
    // and mask 5 passes (0, pageSize, 100, addLoading).
    presenter.loadProductList(
        if ((mask and 1) != 0) 0 else page,
        if ((mask and 2) != 0) 0 else pageSize,
        if ((mask and 4) != 0) 100 else 0,
        if ((mask and 8) != 0) false else addLoading
    )
}
