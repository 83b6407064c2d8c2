/*
 * Holds one order code in its own private preference file; a read before any write returns an
 * empty string.
 */
package tradesorder

import android.content.Context

/** The last order the web checkout reported, so that each is reported once. */
class TradesOrderPrefs(context: Context) {
    private val prefs = context.getSharedPreferences("com.torlanix.tradesorder", Context.MODE_PRIVATE)

    var tradesOrderCode: String
        get() = prefs.getString("tradesOrderCode", "").orEmpty()
        set(value) = prefs.edit().putString("tradesOrderCode", value).apply()
}
