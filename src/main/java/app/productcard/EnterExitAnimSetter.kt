/*
 * A function object that gives an ActivityBuilder AnimRes.enter_bottom as its enter animation and
 * AnimRes.none_anim as its exit animation.
 */
package app.productcard

import ij.ActivityBuilder
import app.handlers.AnimRes

internal object  EnterExitAnimSetter : (ActivityBuilder) -> Unit {
    override fun invoke(activity: ActivityBuilder) {
        activity.enterAnim = AnimRes.enter_bottom
        activity.exitAnim = AnimRes.none_anim
    }
}
