package app.product.firstscreen

import app.res.AnimRes
import app.router.activity.ActivityBuilder

/**
 * Enter from the bottom while the current screen stays still.
 */
object ActivityEnterBottomAnimation : (ActivityBuilder) -> Unit {
    override fun invoke(activityBuilder: ActivityBuilder) {
        activityBuilder.apply {
            enterAnim = AnimRes.enter_bottom
            exitAnim = AnimRes.none_anim
        }
    }
}
