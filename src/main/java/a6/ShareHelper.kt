/*
 * Builds a link's action and fills its route's extras when the action leads to an in-app screen.
 */
package a6

import android.content.res.Resources
import app.router.RouteNavigator
import com.torlanix.base.config.AppConfig
import android.os.Bundle
import u4.DeepLinkAction

/** Links of the app's own screens. */
object ShareHelper {
    val resources: Resources
        get() = AppConfig.context.resources

    /** The action of link [uri] with [bundle] added to its screen's extras; [title] names the screen when it has none. */
    @JvmStatic
    fun createDeepLinkAction(title: String?, uri: String, bundle: Bundle): DeepLinkAction {
        val action = DeepLinkFactory.Builder(uri).build()
        (action as? RouteNavigator)?.route?.extras?.apply {
            putAll(bundle)
            // Runs after putAll, so a title already in bundle wins over the title argument.
            if (title != null && !containsKey("title")) putString("title", title)
        }
        return action
    }
}
