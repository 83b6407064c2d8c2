/*
 * Builder gathers a link and optional extras into a Route; start resolves the link through
 * DeepLinkRegistry's handler and runs the action.
 */
package routing

import android.content.Context
import android.os.Bundle
import deeplink.DeepLinkRegistry
import u4.DeepLinkAction

/** Opens an app link (a scheme's "torlanix://<route>") with extras for its screen. */
object RouteBuilder {
    class Builder(private val uri: String) {
        private var extras: Bundle? = null

        fun extras(bundle: Bundle): Builder = apply { extras = bundle }

        fun build(): Route = Route(uri, extras)
    }

    class Route(private val uri: String, private val extras: Bundle?) {
        /** Opens the link's route from context with the extras; a link the app doesn't open does nothing. */
        fun start(context: Context) {
            val action: DeepLinkAction = DeepLinkRegistry.handler?.resolve(uri) ?: return
            // The extras merge into the route's extras last, so on a shared key they replace what
            // the link set; other action kinds never receive them.
            if (action is app.router.RouteNavigator) extras?.let { action.route.extras.putAll(it) }
            action.execute(context)
        }
    }
}
