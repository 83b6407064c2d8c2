/*
 * Turns the add-to-cart presenters' requests into actions on the product page it wraps: dialogs,
 * toasts, the loading spinner, the sku sheet, bundle and cart routes, and analytics events. The
 * message and error paths first close the page's loading dialog, so a spinner opened by
 * showProgress never stays up under a message.
 */
package com.torlanix.product

import addtocart.AddToCartView
import addtocart.SkuAvailabilityChecker
import analytics.Analytics
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import app.handlers.StringResources
import app.router.ShoppingCartRouter
import com.torlanix.base.router.args.SalePageBundleWebArgs
import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import java.math.BigDecimal
import routing.RouteFactory
import salepageinfo.SortableItem
import shoppingcart.AddToCartMode as SheetMode
import tracking.action.AddToCartMode

/** What the product page does as the view of its bottom buttons' add-to-cart presenters. */
class ProductPageCartActions(private val page: ProductPageActivity) : AddToCartView {
    override fun showRestrictedDialog() {
        RestrictedProductDialog.show(page, ProductPageRefreshClickListener(page))
    }

    override fun showMessage(message: Int) {
        hideProgress()
        Toast.makeText(page, message, Toast.LENGTH_SHORT).show()
    }

    /**
     * Only the mode is read here. An immediate mode opens the sku sheet to buy now, and any other
     * mode opens it to add to the cart.
     */
    override fun addToCart(brireDex: SalePageBrireDex?, salePage: SalePageWrapper, originalPrice: BigDecimal?, mode: AddToCartMode, memberCollectionIds: List<String>) =
        page.openSkuSheet(if (mode.isImmediate()) SheetMode.BuyNow else SheetMode.AddToCart)

    override fun trackAddToCartClick(mode: AddToCartMode, salePageId: Int) =
        Analytics.getInstance().sendEvent(mode.getCategory(page), mode.getAction(page), salePageId.toString())

    /**
     * The bundle page is told the button's mode as buyNow or addToCart, and of the ids given, only
     * salePageId is passed on.
     */
    override fun goToBundle(salePageId: String, hiddenCode: String?, mode: AddToCartMode) =
        RouteFactory.create(SalePageBundleWebArgs(salePageId, null, if (mode.isImmediate()) "buyNow" else "addToCart", "", null)).navigate(page, null)

    override fun showMemberRestricted(promotions: List<SortableItem>) = SkuAvailabilityChecker.showItems(page, promotions)

    override fun showLoginRequired() = SkuAvailabilityChecker.showSku(page, page.salePageId, "", "")

    override fun showProgress() = page.loadingDialog.show(page.supportFragmentManager, "")

    override fun trackAddToCart(salePage: SalePageWrapper, mode: AddToCartMode) =
        Analytics.getInstance().sendEvent(mode.getCategory(page), mode.getAddToCartTypeForFA(page), salePage.salePageId.toString())

    /**
     * The three arguments are string resource ids, and each is resolved against the page before
     * the event is sent.
     */
    override fun trackEvent(category: Int, action: Int, label: Int) =
        Analytics.getInstance().sendEvent(page.getString(category), page.getString(action), page.getString(label))

    override fun navigateToShoppingCart() = ShoppingCartRouter(page).openShoppingCart()

    override fun showErrorMessage(message: String) {
        hideProgress()
        AlertDialog.Builder(page).setMessage(message).setPositiveButton(android.R.string.ok, null).show()
    }

    /**
     * Every return code gets the same generic sale page error, shown in an OK dialog.
     */
    override fun showReturnCodeError(returnCode: ReturnCode) = showErrorMessage(page.getString(StringResources.salepage_error_message))

    private fun hideProgress() {
        // A dialog that is not attached is left alone. dismissAllowingStateLoss lets this run even
        // after the page's state has been saved.
        if (page.loadingDialog.isAdded) page.loadingDialog.dismissAllowingStateLoss()
    }
}
