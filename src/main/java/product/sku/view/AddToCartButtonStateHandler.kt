/*
 * Sets the add-to-cart button's label, enabled state and style from a nullable SkuFooterInfo, and
 * shows either the sold-out text or the quantity layout. A null footer or null status is handled
 * as NotSoldOut. SoldOut and Subscribed turn the button into a back-in-stock subscribe or cancel
 * action and hide the quantity picker. NotSoldOut picks the label from skuAction and shows the
 * picker.
 */
package product.sku.view

import android.view.View
import android.widget.Button
import android.widget.TextView
import app.handlers.StringResources
import app.sku.ui.SkuFooterInfo
import app.sku.ui.SkuStatus
import resources.ContentDescriptionStrings
import app.ui.AnalyticsManager
import com.torlanix.product.sku.QtyLayout
import shoppingcart.AddToCartMode

/**
 * Used as an observer callback; each call fully rewrites the button, so calls can come in any
 * order.
 */
class AddToCartButtonStateHandler(
    private val addToCart: Button,
    private val view: SkuAddToCartView,
    private val soldOut: TextView,
    private val qtyLayout: QtyLayout
) : Function1<SkuFooterInfo?, Unit> {

    override fun invoke(footerInfo: SkuFooterInfo?) {
        // Reset first because only the NoStart branch disables the button; without it a button
        // disabled once would stay disabled.
        addToCart.isEnabled = true
        // Example: a null footerInfo gives NotSoldOut, and its null skuAction then takes the else
        // label below.
        when (footerInfo?.status ?: SkuStatus.NotSoldOut) {
            SkuStatus.SoldOut -> {
                // Both alert states hide the quantity layout, since no quantity is chosen for a
                // back-in-stock alert.
                AnalyticsManager.getInstance().setPrimaryButtonStyle(addToCart)
                addToCart.text = view.resources.getString(StringResources.btn_back_in_stock_alert)
                soldOut.visibility = View.VISIBLE
                qtyLayout.visibility = View.GONE
            }
            SkuStatus.Subscribed -> {
                AnalyticsManager.getInstance().setSecondaryButtonStyle(addToCart)
                addToCart.text = view.resources.getString(StringResources.btn_cancel_back_in_stock_alert)
                soldOut.visibility = View.VISIBLE
                qtyLayout.visibility = View.GONE
            }
            SkuStatus.NotSoldOut -> {
                AnalyticsManager.getInstance().setPrimaryButtonStyle(addToCart)
                // Any skuAction not listed, including null, gets the plain add-to-cart label.
                addToCart.text = when (footerInfo?.skuAction) {
                    AddToCartMode.PromotionDetail -> {
                        view.resources.getString(ContentDescriptionStrings.btn_label_sku_add_to_promote_detail_basket)
                    }
                    AddToCartMode.BuyNow -> {
                        view.resources.getString(StringResources.btn_label_sku_checkout)
                    }
                    AddToCartMode.AddToCart, AddToCartMode.ShoppingCartAddToCart, AddToCartMode.WishListAddToCart -> {
                        view.resources.getString(StringResources.btn_label_sku_addtocart)
                    }
                    AddToCartMode.NoStart -> {
                        // Only NoStart disables the button; each call enables it first,
                        // so later states are not left disabled.
                        addToCart.isEnabled = false
                        // The disabled style is applied after the primary style above, so it
                        // overrides it.
                        AnalyticsManager.getInstance().setDisabledButtonStyle(addToCart)
                        view.resources.getString(StringResources.btn_label_selling_not_start)
                    }
                    else -> {
                        view.resources.getString(StringResources.btn_label_sku_addtocart)
                    }
                }
                // Shows the quantity layout again, undoing what the sold-out states hid.
                soldOut.visibility = View.GONE
                qtyLayout.visibility = View.VISIBLE
            }
        }
    }
}
