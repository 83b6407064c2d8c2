/*
 * Base for route finders that each handle one type: routeOf filters by runtime type, then by
 * matches, and only then builds the route.
 */
package determiner

import android.content.Context
import com.torlanix.nineyirouter.RouteMeta
import kotlin.reflect.KClass

/**
 * Finds the route of something the app is handed from outside (a push message, a link, a layout
 * row) of type [targetClass]: when it [matches], the route [createRouteMeta] makes opens it.
 */
abstract class RouteDeterminer<T : Any> {
    abstract val targetClass: KClass<T>

    abstract fun matches(target: T): Boolean

    abstract fun createRouteMeta(context: Context, target: T): RouteMeta

    /** The route of [target], null when it is not of this determiner's type or doesn't match. */
    fun routeOf(context: Context, target: Any): RouteMeta? {
        // The isInstance check is what makes the unchecked cast below hold; a target of the wrong
        // type returns null without calling matches.
        if (!targetClass.isInstance(target)) return null
        @Suppress("UNCHECKED_CAST")
        val typed = target as T
        return if (matches(typed)) createRouteMeta(context, typed) else null
    }
}
