/*
 * Handles two clicks by kind: 0 asks for confirmation before clearing the browsing history, and
 * any other kind hands target, which must be a NavigateEvent, to NavigateEvent.handleClick.
 */
package app.norvabex

import android.view.View
import app.handlers.StringResources
import app.navigation.NavigateEvent
import com.torlanix.base.views.dialog.QuestionDialogFragment
import com.torlanix.category.norvabex.NorvaBexFragment

// Shared click listener; kind picks the action run for the target.
class ClickHandler(
    val target: Any,
    val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (kind) {
            0 -> {
                val fragment = target as NorvaBexFragment
                val activity = fragment.activity
                val builder = QuestionDialogFragment.Builder(activity)
                // activity is forced non-null here, so the fragment must be attached when the
                // click arrives.
                builder.title = activity!!.getString(StringResources.history_dialog_clear_title)
                builder.message = builder.context.getString(StringResources.history_dialog_clear_message)
                // Confirming runs DialogClickListener kind 0, which wipes the stored history; no
                // action is wired to cancel.
                val positiveListener = DialogClickListener(fragment, 0)
                builder.positiveText = builder.context.getString(StringResources.ok)
                builder.positiveListener = positiveListener
                builder.negativeText = builder.context.getString(StringResources.cancel)
                builder.negativeListener = null
                builder.show()
            }
            else -> {
                NavigateEvent.handleClick(target as NavigateEvent)
            }
        }
    }
}
