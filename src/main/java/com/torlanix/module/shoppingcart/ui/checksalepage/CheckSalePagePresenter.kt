/*
 * Turns a notice button's action and data into a call on the owning fragment, or into a web page.
 */
package com.torlanix.module.shoppingcart.ui.checksalepage

import com.torlanix.utils.AppUtils

/** What the cart's page does for a sale page notice's button: "Reload" shows the cart's prices again; a link opens in the app's web page. */
class CheckSalePagePresenter(private val fragment: CheckSalePageFragment) {
    fun onButtonClick(action: String?, data: String?) {
        // RELOAD wins even when data is present; any other action with null or empty data does
        // nothing.
        when {
            action == RELOAD -> fragment.refreshPricingView()
            !data.isNullOrEmpty() -> AppUtils.openWebPage(fragment.requireContext(), data, false)
        }
    }

    companion object {
        const val RELOAD = "Reload"
    }
}
