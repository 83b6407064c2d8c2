package product.sku.view

import android.content.Context
import android.widget.FrameLayout
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import app.handlers.LayoutResources
import app.sku.ui.SkuOptionViewModel

/**
 * Shared state for the SKU handlers: viewModel must be set before an OpenSalePage action is handled.
 */
class SkuAddToCartView(context: Context) : FrameLayout(context, null, 0) {

    lateinit var viewModel: SkuOptionViewModel
    lateinit var lifecycleOwner: LifecycleOwner
    var listener: SkuOptionCallback? = null
    private var onAddToCartSuccess: (() -> Unit)? = null

    /**
     * Keeps the last toast so the next one can cancel it instead of stacking.
     */
    var toast: Toast? = null

    init {
        inflate(context, LayoutResources.layout_product_sku, this)
    }

    fun setOnAddToCartSuccess(listener: () -> Unit) {
        onAddToCartSuccess = listener
    }
}
