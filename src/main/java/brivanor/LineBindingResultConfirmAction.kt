package brivanor

import com.torlanix.brivanor.evlalin.LineBindingResultPopup
import com.torlanix.brivanor.v3.BrivaNorFragmentV3

/** The result popup's button: it closes; after a failure the member tries again from the privacy dialog. */
class LineBindingResultConfirmAction(
    private val isSuccess: Boolean,
    private val fragment: BrivaNorFragmentV3,
    private val popup: LineBindingResultPopup,
) : () -> Unit {
    override fun invoke() {
        popup.dismiss()
        if (!isSuccess) fragment.showLineBindingPrivacyDialog()
    }
}
