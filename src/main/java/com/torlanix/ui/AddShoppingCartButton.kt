/*
 * A tap loads the sale page set by setSalePageId on the view's lifecycle scope and counts its
 * shown, in-stock SKUs. Exactly one such SKU is added to the cart at quantity one, and none or
 * several open the sale page instead. When the shop takes the add, a toast shows and the listener
 * set with setonAddShoppingCartListener hears of it. Any other answer shows a dialog with the
 * shop's message.
 */
package com.torlanix.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatButton
import androidx.lifecycle.findViewTreeLifecycleOwner
import androidx.lifecycle.lifecycleScope
import api.ApiServiceLocator
import app.router.SalePageRoutes
import app.webapi.continuation.ApiClientProvider
import com.torlanix.R
import com.torlanix.base.config.AppConfig
import com.torlanix.data.model.apiresponse.ReturnCode
import kotlinx.coroutines.launch
import tracking.action.AddToCartDisabledMode
import tracking.action.AddToCartMode

/**
 * A product's add-to-cart button, whose confirm dialog tells dialogListener when the member confirms.
 * A tap loads its sale page: a product with one SKU to buy goes into the cart (the listener hears the
 * shop's answer), one with several opens its product page to choose there; in a disabled mode it
 * can't be pressed.
 */
class AddShoppingCartButton @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatButton(context, attrs) {
    fun interface DialogListener {
        fun onConfirm()
    }

    /** Told of an add the shop took. */
    interface OnAddShoppingCartListener {
        fun onAddShoppingCart(returnCode: ReturnCode)
    }

    /**
     * Starts as a listener that does nothing, so it is never null.
     */
    var dialogListener: DialogListener = DialogListener {}

    /**
     * Zero until setSalePageId is called; both requests of a tap use it.
     */
    private var salePageId = 0
    private var onAddShoppingCartListener: OnAddShoppingCartListener? = null

    init {
        setOnClickListener { addToCart() }
    }

    fun setSalePageId(salePageId: Int) {
        this.salePageId = salePageId
    }

    fun setMode(mode: AddToCartMode) {
        // Any mode other than the disabled one enables the button again.
        isEnabled = mode !is AddToCartDisabledMode
    }

    fun setonAddShoppingCartListener(listener: OnAddShoppingCartListener?) {
        onAddShoppingCartListener = listener
    }

    private fun addToCart() {
        // A view not attached under a lifecycle owner ignores the tap, and the launched work ends
        // with that owner's lifecycle.
        val scope = findViewTreeLifecycleOwner()?.lifecycleScope ?: return
        val shopId = AppConfig.getShopId()
        scope.launch {
            // A failed call yields null, which leaves no SKUs and so opens the sale page.
            val info = runCatching { ApiClientProvider.getSalePageV2Info(shopId, salePageId.toString(), AppConfig.salePageInfoType).body()?.data }.getOrNull()
            // Example: three SKUs, one hidden and one with zero stock, leave one, which is added
            // directly.
            val skus = info?.SKUPropertySetList.orEmpty().filter { it.IsShow && it.StockQty > 0 }
            if (skus.size != 1) {
                SalePageRoutes.toSalePage(salePageId, false).navigate(context, null)
                return@launch
            }
            val reply = runCatching {
                ApiServiceLocator.addToCart(shopId, salePageId.toLong(), skus[0].SaleProductSKUId.toLong(), 1, "", 0, false, null, null).body()
            }.getOrNull()
            // Only this return code counts as taken; a null reply from a failed call shows the
            // load-failed text.
            if (reply?.returnCode == "API5101") {
                Toast.makeText(context, R.string.promotion_item_added, Toast.LENGTH_SHORT).show()
                onAddShoppingCartListener?.onAddShoppingCart(ReturnCode(reply.returnCode, reply.message))
            } else {
                AlertDialog.Builder(context).setMessage(reply?.message ?: context.getString(R.string.promotion_salepage_load_failed))
                    .setPositiveButton(android.R.string.ok, null).show()
            }
        }
    }
}
