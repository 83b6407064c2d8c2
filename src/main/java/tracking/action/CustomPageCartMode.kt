/*
 * Gives the custom page's CMS product cards their own analytics action string; every other name
 * comes from AddToCartMode.
 */
package tracking.action

import android.content.Context
import app.resources.ContentDescriptionStrings

/** An add to cart from a product card of a CMS card list on the custom page. */
class CustomPageCartMode : AddToCartMode() {
    override fun getAction(context: Context): String = context.getString(ContentDescriptionStrings.ga_data_category_custompage)
}
