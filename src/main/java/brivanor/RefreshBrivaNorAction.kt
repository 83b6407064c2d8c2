/*
 * Shows the fragment's line-binding privacy dialog when invoked and does nothing else.
 */
package brivanor

import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class RefreshBrivaNorAction(private val fragment: BrivaNorFragmentV3) : Function0<Unit> {
	override fun invoke() {
		fragment.showLineBindingPrivacyDialog()
	}
}
