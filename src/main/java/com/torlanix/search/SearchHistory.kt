/*
 * Keeps the search history in private shared preferences as one newline-joined string under a
 * single key.
 */
package com.torlanix.search

import android.content.Context

/** The keywords searched on this device, newest first, at most [MAX]. */
object SearchHistory {
    private const val PREFS = "com.torlanix.search.history"
    private const val KEY = "keywords"
    const val MAX = 10

    fun keywords(context: Context): List<String> =
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getString(KEY, null)?.split('\n')?.filter { it.isNotEmpty() }.orEmpty()

    fun add(context: Context, keyword: String) {
        // Moves keyword to the front and drops its earlier copy, so [a, b, c] plus b gives [b, a,
        // c]. An eleventh entry falls off the end.
        val keywords = (listOf(keyword) + keywords(context).filter { it != keyword }).take(MAX)
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString(KEY, keywords.joinToString("\n")).apply()
    }
}
