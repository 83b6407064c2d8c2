package app.zenmetix

import android.view.View
import android.widget.FrameLayout

/**
 * Shows or hides [layout] according to the received flag.
 */
class LayoutVisibilityAction(private val layout: FrameLayout) : (Any) -> Unit {
    override fun invoke(visible: Any) {
        // Throws ClassCastException if anything other than a Boolean is received.
        val isVisible = visible as Boolean
        layout.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
