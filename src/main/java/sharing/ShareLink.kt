package sharing

import android.app.Activity
import sharepage.SharePageNavigator

/** A link shared with its title through the apps that send text. */
class ShareLink private constructor(private val title: String?, private val url: String?) {
    class Builder {
        var title: String? = null
        var url: String? = null

        fun build() = ShareLink(title, url)
    }

    /** Offers the link to the apps that send text; without an activity, nothing. */
    fun share(activity: Activity?) {
        activity ?: return
        SharePageNavigator.Builder().also {
            it.title = title
            it.message = url
        }.build().start(activity)
    }
}
