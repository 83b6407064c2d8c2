/*
 * Stateless singleton that sets an activity builder's enter animation to enter_bottom and its exit
 * animation to none_anim.
 */
package app.product.firstscreen

import app.handlers.AnimRes
import ij.ActivityBuilder

object ActivityEnterBottomAnimation : (ActivityBuilder) -> Unit {
    override fun invoke(activityBuilder: ActivityBuilder) {
        activityBuilder.apply {
            enterAnim = AnimRes.enter_bottom
            exitAnim = AnimRes.none_anim
        }
    }
}
