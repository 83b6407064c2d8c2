/*
 * Reports an empty action string; the category and the other defaults come from AddToCartMode.
 */
package tracking.action

import android.content.Context

/** A product whose add to cart is turned off (sold out): its button can't be pressed. */
class AddToCartDisabledMode : AddToCartMode() {
    override fun getAction(context: Context): String = ""
}
