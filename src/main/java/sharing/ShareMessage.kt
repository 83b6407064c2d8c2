/*
 * The builder collects a title and a body. show() hands them to ShareContent, which shares the
 * title and body on separate lines.
 */
package sharing

import android.app.Activity
import share.ShareContent

/** A text to share through the device's apps: a title and a body (a link). */
class ShareMessage private constructor(private val title: String?, private val body: String?) {
    class ShareMessageBuilder {
        var title: String? = null
        var body: String? = null

        fun build() = ShareMessage(title, body)
    }

    /** Lets the user pick the app to share with. */
    fun show(activity: Activity?) = ShareContent.Builder().also {
        it.shareTitle = title
        // The body takes ShareContent's link slot. A null activity shares nothing, because
        // ShareContent returns on a null context.
        it.shareLink = body
    }.build().share(activity)
}
