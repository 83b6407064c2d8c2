/*
 * Exposes Android's Patterns.WEB_URL as a field for detecting links.
 */
package app.linkify

import android.util.Patterns
import java.util.regex.Pattern

/** What counts as a link in a post's text: a web address. */
class LinkPattern {
    @JvmField
    val pattern: Pattern = Patterns.WEB_URL
}
