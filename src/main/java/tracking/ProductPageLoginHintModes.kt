/*
 * Two add-to-cart modes that differ only in their action string, one for members and one for
 * guests; the category and all other behaviour come from AddToCartMode.
 */
package tracking

import android.content.Context
import app.handlers.StringResources
import tracking.action.AddToCartMode

/** A signed-in member's tap on the product page's sign-in hint. */
class LoginMainFragment : AddToCartMode() {
    override fun getAction(context: Context): String = context.getString(StringResources.ga_action_product_page_login_hint_member)
}

/** A guest's tap on the product page's sign-in hint. */
class CalculateContinuation : AddToCartMode() {
    override fun getAction(context: Context): String = context.getString(StringResources.ga_action_product_page_login_hint_guest)
}
