/*
 * Binds a progress link record to the owner's action-link text, showing it with a click listener
 * only when both link and message are non-empty.
 */
package app.progress

import android.view.View
import app.cms.holder.ActionLinkClickListener

class ActionLinkBinder(
    private val owner: ProgressView,
) : (OrderReminderViewModel.ProgressExternalLinkInfo) -> Unit {
    override fun invoke(externalLinkInfo: OrderReminderViewModel.ProgressExternalLinkInfo) {
        with(owner) {
            val actionLink = binding.actionLinkText
            val uri = externalLinkInfo.link
            val linkMessage = externalLinkInfo.message
            // Both fields are required, so a link with an empty message still hides the view and
            // nothing clickable appears without text.
            if (uri.isNotEmpty() && linkMessage.isNotEmpty()) {
                actionLink.visibility = View.VISIBLE
                actionLink.text = linkMessage
                actionLink.setOnClickListener(
                    ActionLinkClickListener(3, owner, externalLinkInfo),
                )
            } else {
                actionLink.visibility = View.GONE
            }
        }
    }
}
