/*
 * Keeps one string, the last sort order's name, in a private SharedPreferences file under KEY.
 * When nothing is stored, reads fall back to the default sort option's name.
 */
package client

import android.content.Context

/** The list settings the app keeps on this device: the order the user last sorted a list in. */
class ApiClient(private val context: Context) {
    /**
     * Looked up on every use rather than held in a field.
     */
    private val prefs get() = context.getSharedPreferences("com.torlanix.list.sort", Context.MODE_PRIVATE)

    /** The name of the order the user last picked; the default order's when none. */
    fun getSortTypeName(): String = prefs.getString(KEY, null) ?: sort.SortOption.Default.orderType

    /**
     * apply() writes to disk in the background, but a read right after it already sees the new
     * name.
     */
    fun setSortTypeName(orderType: String) = prefs.edit().putString(KEY, orderType).apply()

    private companion object {
        const val KEY = "sortTypeName"
    }
}
