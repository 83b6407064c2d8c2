/*
 * Function object that, given invite code content, makes the text view's click handler a
 * CmsClickListener built from code 1, that content and the stored view.
 */
package almefen

import android.view.View
import android.widget.TextView
import cms.CmsClickListener

internal class ClickTargetBinder(
    private val textView: TextView,
    private val view: View,
) : (InviteCodeContent) -> Unit {

    override fun invoke(content: InviteCodeContent) {
        val listener = CmsClickListener(1, content, view)
        textView.setOnClickListener(listener)
    }
}
