/*
 * Lists a product's options as chips under a title. It delegates chip rendering and selection to
 * ProductSkuOptionAdapter on the chip group. Observed lists of OptionItem are passed to
 * adapter.select, and clicks go to the listener set on the adapter.
 */
package com.torlanix.product.sku.productskuoption

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import android.widget.TextView
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import com.google.android.material.chip.ChipGroup
import app.handlers.CmsResourceIds
import app.handlers.LayoutResources
import product.sku.model.OptionItem
import skuoption.ProductSkuOptionAdapter

class ProductSkuOptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val chipGroup: ChipGroup
    /**
     * The adapter is lazy, so it is built on first use after init has assigned chipGroup. It
     * starts with no options.
     */
    private val adapter by lazy { ProductSkuOptionAdapter(chipGroup).apply { options = emptyList() } }

    init {
        // The layout is not inflated when the view is shown in the layout editor.
        if (!isInEditMode) {
            inflate(context, LayoutResources.sku_product_option_layout, this)
        }
        orientation = VERTICAL
        chipGroup = findViewById(CmsResourceIds.sku_options_chip_group)
    }

    fun observeSelection(lifecycleOwner: LifecycleOwner, liveData: LiveData<List<OptionItem>>) {
        liveData.observe(lifecycleOwner) { adapter.select(it) }
    }

    fun setOnOptionClick(listener: (OptionItem) -> Unit) {
        adapter.onOptionClick = listener
    }

    fun setTitle(title: String) {
        // The title view is looked up again on each call rather than being cached.
        findViewById<TextView>(CmsResourceIds.sku_option_title).text = title
    }
}
