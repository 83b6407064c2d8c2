/*
 * Shared singleton callback that gives an activity builder the enter_bottom enter animation and
 * none_anim exit animation.
 */
package app.coupon.ui

import app.handlers.AnimationRes
import navigation.ActivityBuilder
import resources.AnimRes

internal class ActivityEnterAnimationLambda : (ActivityBuilder) -> Unit {
	companion object {
		val instance = ActivityEnterAnimationLambda()
	}
	override fun invoke(activity: ActivityBuilder) {
		activity.enterAnim = AnimRes.enter_bottom
		activity.exitAnim = AnimationRes.none_anim
	}
}
