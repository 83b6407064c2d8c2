/*
 * Applied to an InfoBuilder, it hands the stored ShoppingCartV2Arg to args.
 */
package dn

import cj.InfoBuilder
import com.torlanix.base.router.args.ShoppingCartV2Arg

/** Gives the web shopping cart's route its arguments. */
class ShoppingCartV2Config(private val args: ShoppingCartV2Arg) : (InfoBuilder) -> Unit {
    override fun invoke(builder: InfoBuilder) = builder.args { args }
}
