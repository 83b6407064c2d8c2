/*
 * Marks one period option as selected by rebuilding the options state from the view model's
 * current value, or an empty state if there is none, and posting the result.
 */
package product.sku.view

import product.sku.model.OptionItem
import product.sku.state.OptionsState

class PeriodOptionSelector(
    private val view: SkuAddToCartView,
) : Function1<OptionItem, Unit> {
    override fun invoke(selectedOption: OptionItem) {
        view.viewModel.let { viewModel ->
            val optionsState = viewModel.currentOptionsState.value ?: OptionsState.EMPTY
            viewModel.optionsState.postValue(optionsState.let {
                OptionsState(
                    buyOptions = it.buyOptions,
                    periodOptions = it.periodOptions.map { option ->
                        if (option.id == selectedOption.id) {
                            option.copy(selected = true)
                        } else {
                            option.copy(selected = false)
                        }
                    },
                    selectedOption = it.selectedOption,
                )
            })
        }
    }
}
