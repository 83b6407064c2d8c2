/*
 * Click callback that passes the clicked option to the view model's selectOption.
 */
package product.sku.view

import product.sku.model.OptionItem

class OptionClickHandler(
    private val view: SkuAddToCartView,
) : Function1<OptionItem, Unit> {
    override fun invoke(option: OptionItem) {
        view.viewModel.selectOption(option)
    }
}
