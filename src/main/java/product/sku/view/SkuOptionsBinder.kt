/*
 * Builds one option row per group the first time groups arrive while setup is enabled. Each row
 * gets a mediator that follows the view model's group list and re-posts its own group's options,
 * and the row watches that mediator for selection.
 */
package product.sku.view

import android.widget.LinearLayout
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import com.torlanix.product.sku.productskuoption.ProductSkuOptionView
import product.sku.model.OptionItem
import product.sku.state.OptionGroup

class SkuOptionsBinder(
    private val view: SkuAddToCartView,
    private val sources: MutableList<LiveData<List<OptionItem>>>,
    private val container: LinearLayout,
) : Function1<List<OptionGroup>, Unit> {
    override fun invoke(options: List<OptionGroup>) {
        val viewModel = view.viewModel
        if (viewModel.uiState.setup.enabled) {
            // The shared sources list works as a built-once flag: once it is filled, later updates
            // add no rows, even if the group count changes.
            if (sources.isEmpty()) {
                for ((index, o) in options.withIndex()) {
                    val optionView = ProductSkuOptionView(view.context)
                    container.addView(optionView)
                    optionView.setTitle(o.title)
                    optionView.setOnOptionClick(OptionClickHandler(view))
                    val source = MediatorLiveData<List<OptionItem>>()
                    // The index ties each mediator to a group position, so rows depend on the
                    // group order staying the same.
                    source.addSource(viewModel.optionGroups, FunctionObserver(BuyOptionsPoster(source, index)))
                    sources.add(source)
                    optionView.observeSelection(view.lifecycleOwner, source)
                }
            }
        }
    }
}
