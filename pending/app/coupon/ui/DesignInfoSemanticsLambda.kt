/*
 * Semantics block that sets the given measurer as the node's design info provider.
 */
package app.coupon.ui

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.constraintlayout.compose.Measurer
import androidx.constraintlayout.compose.designInfoProvider

internal class DesignInfoSemanticsLambda(
	private val measurer: Measurer
) : (SemanticsPropertyReceiver) -> Unit {
	override fun invoke(it: SemanticsPropertyReceiver) {
		it.designInfoProvider = measurer
	}
}
