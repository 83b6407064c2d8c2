/*
 * A functional interface, so a lambda can receive the nullable link.
 */
package callback

import android.net.Uri

/** Receives a link, null when there is none. */
fun interface UriListener {
    fun onUriResult(uri: Uri?)
}
