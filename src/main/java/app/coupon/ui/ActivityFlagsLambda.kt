/*
 * Shared singleton callback that applies one fixed flag value to an activity builder.
 */
package app.coupon.ui

import navigation.ActivityBuilder

internal class ActivityFlagsLambda : (ActivityBuilder) -> Unit {
	companion object {
		val instance = ActivityFlagsLambda()
	}
	override fun invoke(activity: ActivityBuilder) {
		activity.flags(8519680)
	}
}
