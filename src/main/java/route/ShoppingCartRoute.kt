/*
 * Three constants, with ordinals in declaration order: SalePage 0, MallHome 1, ShopHome 2.
 */
package route

/** Push targets that open the shop's home pages. */
enum class ShoppingCartRoute {
    SalePage,
    MallHome,
    ShopHome,
}
