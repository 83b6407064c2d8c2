/*
 * The same shape as ProductCardListener, taking the ProductCardInfo alias of ProductInfo instead.
 */
package productclick

import productcard.ProductCardInfo

/** Told of a tap on a list's product card: its position and product. */
fun interface ProductCardClickListener {
    fun onProductClick(index: Int, salePageInfo: ProductCardInfo)
}
