/*
 * Sets the activity builder to enter from the bottom and to exit with the none_anim animation.
 */
package app.router

import ib.R
import ij.ActivityBuilder

object TransitionAnimAction : (ActivityBuilder) -> Unit {
    override fun invoke(builder: ActivityBuilder) {
        builder.enterAnim = R.anim.enter_bottom
        builder.exitAnim = R.anim.none_anim
    }
}
