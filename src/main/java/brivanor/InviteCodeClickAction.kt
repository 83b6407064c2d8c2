/*
 * Routes to the invite code page by its route name; the tapped view's context is ignored in favour
 * of the factory's.
 */
package brivanor

import com.torlanix.nineyirouter.RouterHelper

/** A tap on the member zone's invite code entry opens its page. */
class InviteCodeClickAction(private val factory: BrivaNorItemFactory) : (android.content.Context) -> Unit {
    override fun invoke(context: android.content.Context) = RouterHelper.build("com.torlanix.base.router.args.InviteCodeFragment").navigate(factory.context, null)
}
