/*
 * Adapts a Kotlin (T) -> Boolean to java.util.function.Predicate, the same way FunctionPredicate
 * does.
 */
package app.tag

import java.util.function.Predicate

class TagCategoryPredicate<T>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(value: T): Boolean = function(value)
}
