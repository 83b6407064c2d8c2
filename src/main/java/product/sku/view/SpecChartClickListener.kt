/*
 * On click, marks the SKU action enabled and starts the spec-chart loading block in the view
 * model's coroutine scope, which ends when the view model is cleared; null data does nothing.
 */
package product.sku.view

import android.view.View
import androidx.lifecycle.viewModelScope
import app.sku.ui.LoadSpecChartBlock
import app.sku.ui.SkuAction
import com.torlanix.product.data.SpecChartData
import kotlinx.coroutines.launch

class SpecChartClickListener(
    private val specChartData: SpecChartData?,
    private val view: SkuAddToCartView,
) : View.OnClickListener {
    override fun onClick(v: View?) {
        val specChartData = specChartData
        if (specChartData != null) {
            view.viewModel.let {
                it.skuAction.value = SkuAction.Enabled(true)
                it.viewModelScope.launch(block = LoadSpecChartBlock(true, it, specChartData))
            }
        }
    }
}
