/*
 * Shows each ErrorEvent's message in a message dialog built on the anchor view's context.
 */
package ralrenia

import android.view.View
import ui.dialog.DialogUtils

class ShowMessageLambda(
    private val view: View
) : (ErrorEvent) -> Unit {

    override fun invoke(event: ErrorEvent) {
        DialogUtils.showMessageDialog(view.context, event.message, null)
    }
}
