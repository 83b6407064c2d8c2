/*
 * The builder collects a title and a message. start() sends them as a plain-text ACTION_SEND
 * through a chooser headed by the title.
 */
package sharepage

import android.content.Context
import android.content.Intent

/** Opens the system's share sheet with a title and a message. */
class SharePageNavigator private constructor(private val title: String?, private val message: String?) {

    class Builder {
        var title: String? = null
        var message: String? = null

        fun build() = SharePageNavigator(title, message)
    }

    fun start(context: Context) {
        val send = Intent(Intent.ACTION_SEND)
            .setType("text/plain")
            .putExtra(Intent.EXTRA_SUBJECT, title)
            .putExtra(Intent.EXTRA_TEXT, message)
        // The text is the message alone, unlike ShareContent, which adds the title.
        // FLAG_ACTIVITY_NEW_TASK allows a context that is not an activity.
        context.startActivity(Intent.createChooser(send, title).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK))
    }
}
