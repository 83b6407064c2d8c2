/*
 * Reads deeplink.DeepLinkRegistry.handler on each access, so it can be null.
 */
package p4

import routing.DeepLinkResolver

/** The app's resolver of links into in-app screens, as the design cloud's main page names it. */
object DeepLinkRegistry {
    val resolver: DeepLinkResolver? get() = deeplink.DeepLinkRegistry.handler
}
