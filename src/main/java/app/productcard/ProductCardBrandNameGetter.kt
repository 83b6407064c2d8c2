/*
 * Function object returning a card item's brandName, with a shared instance.
 */
package app.productcard

class ProductCardBrandNameGetter : (ProductCardItem) -> String {

    override fun invoke(p1: ProductCardItem): String = p1.brandName

    companion object {
        val instance = ProductCardBrandNameGetter()
    }
}
