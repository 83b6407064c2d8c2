/*
 * Only two values exist, so a when over them needs no else branch.
 */
package app.shoppingcart.calculate

/** Whether a promotion adds to the cart's other promotions or excludes them. */
enum class CalculateType {
    Compatible,
    Incompatible,
}
