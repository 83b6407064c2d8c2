package tracking.action

import android.content.Context
import app.handlers.StringResources

/** Where an add to cart, or a tap that leads to one, is reported from: its analytics category and action. */
abstract class AddToCartMode {
    open fun getCategory(context: Context): String = context.getString(StringResources.ga_category_product_page)

    abstract fun getAction(context: Context): String
}
