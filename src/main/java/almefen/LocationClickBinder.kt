/*
 * Given invite code content, makes the text view start a share page with the content's share title
 * and message when clicked.
 */
package almefen

import android.view.View
import android.widget.TextView

internal class LocationClickBinder(
    private val textView: TextView,
    private val view: View,
) : (InviteCodeContent) -> Unit {

    override fun invoke(content: InviteCodeContent) {
        val listener = O2OLocationClickListener(0, content, view)
        textView.setOnClickListener(listener)
    }
}
