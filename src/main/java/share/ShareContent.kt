/*
 * The builder collects a title and a link. share() sends them as a plain-text ACTION_SEND through
 * the system chooser. The title serves as the subject and as the chooser's heading.
 */
package share

import android.content.Context
import android.content.Intent

/** Text shared through the apps of the device that take it: a title and a link. */
class ShareContent private constructor(private val shareTitle: String?, private val shareLink: String?) {

    class Builder {
        var shareTitle: String? = null
        var shareLink: String? = null

        fun build() = ShareContent(shareTitle, shareLink)
    }

    /** Lets the user pick the app to share with. */
    fun share(context: Context?) {
        // With no context, nothing is shared.
        context ?: return
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, shareTitle)
            // Only the non-null parts are joined, one per line. A title and a link give two lines,
            // only a link gives just the link, and neither gives an empty text.
            putExtra(Intent.EXTRA_TEXT, listOfNotNull(shareTitle, shareLink).joinToString("\n"))
        }
        // FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the chooser.
        context.startActivity(Intent.createChooser(send, shareTitle).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
