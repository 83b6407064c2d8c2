package com.torlanix.product

import app.handlers.StringResources

/**
 * Shows the bundle sale page info error message together with the error's display code.
 */
class ShowBundleErrorLambda(private val activity: ProductPageActivity) : (OnBundleSalePageInfoError) -> Unit {
    override fun invoke(error: OnBundleSalePageInfoError) =
        activity.showErrorMessage(
            error.errorDisplayCode,
            activity.resources.getString(StringResources.salepage_bundle_info_error),
        )
}
