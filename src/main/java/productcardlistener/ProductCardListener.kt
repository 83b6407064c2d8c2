/*
 * A single-method interface, so Kotlin callers can pass a lambda.
 */
package productcardlistener

import productinfo.ProductInfo

/** Told of a tap on a list's product card: its position and product. */
fun interface ProductCardListener {
    fun onProductClick(position: Int, info: ProductInfo)
}
