package com.torlanix.product

import salepage.SalePageStatus

/**
 * Updates the activity's sale page status from the status of its current sale page wrapper,
 * if there is one. The received list itself is not used.
 */
class SalePageStatusLambda(private val activity: ProductPageActivity) : Function1<List<*>, Unit> {
    override fun invoke(@Suppress("UNUSED_PARAMETER") salePageAddOnRelationList: List<*>) {
        activity.salePageWrapper?.let {
            activity.updateSalePageStatus(SalePageStatus.valueOf(it.statusDef))
        }
    }
}
