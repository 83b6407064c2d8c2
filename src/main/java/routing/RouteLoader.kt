/*
 * Copies a table's entries into a shared map and completes relative class names; with package
 * "com.example.app", ".module.X" becomes "com.example.app.module.X".
 */
package routing

import com.torlanix.nineyirouter.RouteEntry
import com.torlanix.nineyirouter.RouteTable

/** Loads a route table, resolving its relative class names against [packageName]. */
class RouteLoader(
    private val packageName: String,
    private val table: RouteTable,
) {
    fun load(routes: MutableMap<String, RouteEntry>) {
        for ((name, entry) in table.routes) {
            val className = if (entry.className.startsWith(".")) packageName + entry.className else entry.className
            // A name already in the map is overwritten.
            routes[name] = entry.copy(className = className)
        }
    }
}
