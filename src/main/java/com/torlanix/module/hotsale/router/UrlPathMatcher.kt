package com.torlanix.module.hotsale.router

import java.net.URL

/**
 * Checks whether the path of a URL fully matches a pattern; a malformed URL never matches.
 */
internal object UrlPathMatcher {
    fun matchesPath(url: String, pattern: Regex): Boolean {
        return try {
            pattern.matches(URL(url).path)
        } catch (_: Exception) {
            // A malformed URL, or any other exception, counts as no match instead of propagating.
            false
        }
    }
}
