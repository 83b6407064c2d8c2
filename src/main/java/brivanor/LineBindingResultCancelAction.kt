/*
 * Wraps the result popup's dismissal as a no-argument action for its cancel button.
 */
package brivanor

import com.torlanix.brivanor.evlalin.LineBindingResultPopup

/** The result popup's cancel button: it closes. */
class LineBindingResultCancelAction(private val popup: LineBindingResultPopup) : () -> Unit {
    override fun invoke() = popup.dismiss()
}
