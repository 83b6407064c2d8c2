/*
 * Builds the fav button setting for one product card from the view model's current view attributes
 * and the product's title, price and first picture.
 */
package app.productcard

@Suppress("MemberVisibilityCanBePrivate")
internal class FavButtonSettingMapper(private val viewModel: ProductCartViewModel) {

    operator fun invoke(product: ProductCardEntity): ProductCartViewModel.FavButtonSetting {
        // While no view attributes are set, the button counts as enabled.
        val isEnable = viewModel.cardViewAttr?.isFavButtonVisible ?: true
        val itemTitle = product.title
        // The first of several picture URLs wins; a null or empty list falls back to singlePicUrl,
        // which may itself be null.
        val imageUrl = product.multiplePicUrls?.takeIf { it.isNotEmpty() }?.let { imgs ->
            imgs.first()
        } ?: product.singlePicUrl
        val itemPrice = product.price
        return ProductCartViewModel.FavButtonSetting(
            isEnable = isEnable,
            itemTitle = itemTitle,
            itemPrice = itemPrice,
            imageUrl = imageUrl
        )
    }

}
