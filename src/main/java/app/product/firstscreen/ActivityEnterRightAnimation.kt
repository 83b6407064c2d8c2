/*
 * Stateless singleton that sets an activity builder's enter animation to enter_right and its exit
 * animation to none_anim, used by InfoConfigLambda.
 */
package app.product.firstscreen

import app.handlers.AnimRes
import ij.ActivityBuilder

object ActivityEnterRightAnimation : (ActivityBuilder) -> Unit {
    override fun invoke(activityBuilder: ActivityBuilder) {
        activityBuilder.apply {
            enterAnim = AnimRes.enter_right
            exitAnim = AnimRes.none_anim
        }
    }
}
