/*
 * Switches the owner's message area between its expanded and collapsed layouts from an
 * ExpandState2. It swaps which message view shows and changes the toggle icon's text and its click
 * listener. It then sets or clears the expanded message's own click listener.
 */
package app.progress

import android.view.View
import app.brivanor.forgetcard.VerifyCodeMultiClickListener
import coupon.transfer.ui.MultiClickListener
import design.ContentDescriptionStrings
import almefen.ActionClickListener

class ExpandToggleHandler(
    private val owner: ProgressView,
) : (ExpandState2) -> Unit {
    override fun invoke(state: ExpandState2) {
        with(owner) {
            if (state.isExpanded) {
                binding.collapsedMessageText.visibility = View.GONE
                binding.expandedMessageText.visibility = View.VISIBLE
                binding.expandedMessageText.text = state.message
                binding.toggleIcon.text = activity.getString(ContentDescriptionStrings.ico_close)
                binding.toggleIcon.setOnClickListener(
                    VerifyCodeMultiClickListener(owner, 1),
                )
            } else {
                binding.collapsedMessageText.visibility = View.VISIBLE
                // INVISIBLE rather than GONE, so the hidden expanded view keeps its space in the
                // layout.
                binding.expandedMessageText.visibility = View.INVISIBLE
                binding.toggleIcon.text = activity.getString(ContentDescriptionStrings.ico_chevron_up)
                binding.toggleIcon.setOnClickListener(
                    ActionClickListener(owner, 3),
                )
            }
            // Checked after both branches, so a listener left from an earlier state is removed
            // whenever the message is not clickable.
            if (state.isMessageClickable) {
                binding.expandedMessageText.setOnClickListener(MultiClickListener(owner, 2))
            } else {
                binding.expandedMessageText.setOnClickListener(null)
            }
        }
    }
}
