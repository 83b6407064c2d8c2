/*
 * Shared callback that applies the shared flags callback to an info builder's activity settings.
 */
package app.coupon.ui

import routing.InfoBuilder

internal class WithInfoFlagsLambda : (InfoBuilder) -> Unit {
	companion object {
		val instance = WithInfoFlagsLambda()
	}
	override fun invoke(info: InfoBuilder) {
		info.activity(ActivityFlagsLambda.instance)
	}
}
