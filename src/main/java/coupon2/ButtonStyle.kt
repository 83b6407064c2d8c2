/*
 * Visual states a coupon action button can take, including hidden.
 */
package coupon2

enum class ButtonStyle {
    Solid, Hollow, SolidDisable, Gone
}
