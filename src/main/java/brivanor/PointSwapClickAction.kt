/*
 * Routes to the point swap web page by its route name, using the factory's context rather than the
 * tapped one.
 */
package brivanor

import com.torlanix.nineyirouter.RouterHelper

/** A tap on the member zone's point swap entry opens its page. */
class PointSwapClickAction(private val factory: BrivaNorItemFactory) : (android.content.Context) -> Unit {
    override fun invoke(context: android.content.Context) = RouterHelper.build("com.torlanix.base.router.args.PointSwapRelayWebView").navigate(factory.context, null)
}
