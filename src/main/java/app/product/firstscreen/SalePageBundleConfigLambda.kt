/*
 * A stateless singleton. Invoking it only sets the activity's enter animation on the given
 * builder.
 */
package app.product.firstscreen

import cj.InfoBuilder

/** How the bundle page opens from the sale page: from the bottom, over the product page. */
object SalePageBundleConfigLambda : (InfoBuilder) -> Unit {
    override fun invoke(infoBuilder: InfoBuilder) {
        infoBuilder.activity(ActivityEnterBottomAnimation)
    }
}
