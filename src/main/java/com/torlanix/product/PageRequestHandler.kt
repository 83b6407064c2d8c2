package com.torlanix.product

/**
 * Shows the display code of a sale page info error on [activity].
 */
class PageRequestHandler(
    private val activity: ProductPageActivity,
) : Function1<OnSalePageInfoError, Unit> {
    override fun invoke(error: OnSalePageInfoError) {
        // Only the display code is shown; no message text is passed.
        activity.showErrorCode(error.errorDisplayCode)
    }
}
