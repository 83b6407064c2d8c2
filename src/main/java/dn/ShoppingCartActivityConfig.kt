/*
 * A function on InfoBuilder that sets the held ShoppingCartActivityArgs as the route's args.
 */
package dn

import cj.InfoBuilder
import com.torlanix.base.router.args.ShoppingCartActivityArgs

/** Gives the shopping cart screen's route its arguments. */
class ShoppingCartActivityConfig(private val args: ShoppingCartActivityArgs) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) = builder.args { args }
}
