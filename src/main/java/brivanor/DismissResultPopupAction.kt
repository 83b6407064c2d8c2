/*
 * Closes the line-binding result popup and, only when showPrivacy is true, first asks the fragment
 * to show its line-binding privacy dialog.
 */
package brivanor

import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

internal class DismissResultPopupAction(val showPrivacy: Boolean, val fragment: BrivaNorFragmentV3, val popup: LineBindingResultPopup) : Function0<Unit> {
	override fun invoke() {
		if (this.showPrivacy) {
			this.fragment.showLineBindingPrivacyDialog()
		}
		this.popup.dismiss()
	}
}
