/*
 * Function object reading the item's productCartQtyWrapper value, which may be null; instance is
 * shared.
 */
package app.productcard

class ProductCardAddressGetter : (ProductCardItem) -> String? {

    override fun invoke(p1: ProductCardItem): String? = p1.productCartQtyWrapper.value

    companion object {
        val instance = ProductCardAddressGetter()
    }
}
