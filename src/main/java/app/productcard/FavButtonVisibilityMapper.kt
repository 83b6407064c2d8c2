/*
 * Answers from the view model's shopping-cart button visibility rather than from the product; true
 * while no view attributes are set.
 */
package app.productcard

internal class FavButtonVisibilityMapper(private val viewModel: ProductCartViewModel) {

    operator fun invoke(product: ProductCardEntity): Boolean {
        fun shoppingCartButtonEnabled(product: ProductCardEntity): Boolean = viewModel.cardViewAttr?.isShoppingCartButtonVisible ?: true
        return shoppingCartButtonEnabled(product)
    }

}
