/*
 * Turns a link into an action: the registered handler's action when a handler is set and resolves
 * the link, otherwise an action that opens the link outside the app.
 */
package a6

import android.content.Context
import com.torlanix.utils.AppUtils
import deeplink.DeepLinkRegistry
import u4.DeepLinkAction

/** Makes the action of a link: the app's screen it leads to, or, for a link the app doesn't open, its app outside. */
class DeepLinkFactory {
    class Builder(private val uri: String) {
        fun build(): DeepLinkAction = DeepLinkRegistry.handler?.resolve(uri) ?: object : DeepLinkAction {
            override val isExternal: Boolean
                get() = true

            override fun execute(context: Context) = AppUtils.openUrl(context, uri, false)
        }
    }
}
