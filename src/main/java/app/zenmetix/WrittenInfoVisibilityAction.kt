package app.zenmetix

import android.view.View

/**
 * Shows or hides the written info view of the header.
 */
class WrittenInfoVisibilityAction(private val headerView: BrivaNorHeaderView) : (Any) -> Unit {
    override fun invoke(visible: Any) {
        // Throws ClassCastException if anything other than a Boolean is received.
        val isVisible = visible as Boolean
        headerView.mWrittenInfoAlone.visibility = if (isVisible) View.VISIBLE else View.GONE
    }
}
