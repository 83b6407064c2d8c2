/*
 * One process-wide flag; JvmStatic gives Java static accessors for it.
 */
package cart

/** What the app knows of the cart between its screens: whether an add changed it since the cart showed. */
object ShoppingCartFlags {
    @JvmStatic
    var isChanged: Boolean = false
}
