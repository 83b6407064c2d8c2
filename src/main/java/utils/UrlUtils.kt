/*
 * Validates text by parsing it as a java.net.URL.
 */
package utils

import java.net.URL

/** Whether this text is a whole http or https URL with a host. */
fun String.isValidUrl(): Boolean = try {
    val url = URL(this)
    (url.protocol == "http" || url.protocol == "https") && url.host.isNotEmpty()
} catch (_: Exception) {
    // A malformed string or an unknown protocol makes the parse throw, so it counts as invalid.
    false
}
