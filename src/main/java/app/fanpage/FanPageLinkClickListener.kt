/*
 * Puts a scheme in front when the link has none, then hands it to LinkOpener.
 */
package app.fanpage

import android.view.View
import com.torlanix.ui.LinkEnabledTextView
import linking.LinkOpener

/** A link in a fan page post opens: the app's own links in the app, the others in their apps. */
class FanPageLinkClickListener : LinkEnabledTextView.OnTextLinkClickListener {
    override fun onTextLinkClick(textView: View, clickedString: String) {
        val link = if ("://" in clickedString) clickedString else "https://$clickedString"
        LinkOpener.open(link, textView.context)
    }
}
