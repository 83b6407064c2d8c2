/*
 * Shared callback that applies the shared animation callback to an info builder's activity
 * settings.
 */
package app.coupon.ui

import routing.InfoBuilder

internal class WithInfoAnimationLambda : (InfoBuilder) -> Unit {
	companion object {
		val instance = WithInfoAnimationLambda()
	}
	override fun invoke(info: InfoBuilder) {
		info.activity(ActivityEnterAnimationLambda.instance)
	}
}
