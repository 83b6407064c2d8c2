/*
 * Holds the global resolver, null until set; volatile so other threads see the write.
 */
package deeplink

import routing.DeepLinkResolver

/** The app's resolver of links into in-app screens; set when the app starts. */
object DeepLinkRegistry {
    @Volatile
    var handler: DeepLinkResolver? = null
}
