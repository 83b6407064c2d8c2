/*
 * Lists the screen actions that the add-to-cart logic calls, from dialogs and progress to tracking
 * and navigation.
 */
package addtocart

import com.torlanix.data.model.apiresponse.ReturnCode
import com.torlanix.data.model.salepage.SalePageBrireDex
import com.torlanix.data.model.salepagev2info.SalePageWrapper
import java.math.BigDecimal
import salepageinfo.SortableItem
import tracking.action.AddToCartMode

/** What the add-to-cart presenter has its screen do. */
interface AddToCartView {
    fun showRestrictedDialog()

    fun showMessage(message: Int)

    /** Lets the buyer choose the SKU of salePage to add (the SKU sheet). */
    fun addToCart(brireDex: SalePageBrireDex?, salePage: SalePageWrapper, originalPrice: BigDecimal?, mode: AddToCartMode, memberCollectionIds: List<String>)

    fun trackAddToCartClick(mode: AddToCartMode, salePageId: Int)

    /** Opens the bundle sale page's own page. */
    fun goToBundle(salePageId: String, hiddenCode: String?, mode: AddToCartMode)

    /**
     * Gets the promotions the member may not join, in the form held by SkuAvailabilityChecker's
     * MemberRestricted state.
     */
    fun showMemberRestricted(promotions: List<SortableItem>)

    fun showLoginRequired()

    fun showProgress()

    fun trackAddToCart(salePage: SalePageWrapper, mode: AddToCartMode)

    fun trackEvent(category: Int, action: Int, label: Int)

    fun navigateToShoppingCart()

    /**
     * Takes a text message, as AddToCartRepository.AddCallback.onError delivers one.
     */
    fun showErrorMessage(message: String)

    /**
     * Takes the return code object, as AddCallback.onReturnCode delivers it.
     */
    fun showReturnCodeError(returnCode: ReturnCode)
}
