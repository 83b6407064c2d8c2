/*
 * Wraps a Kotlin (T) -> Boolean so it can be used as a java.util.function.Predicate.
 */
package app.tag

import java.util.function.Predicate

class FunctionPredicate<T>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(value: T): Boolean = function(value)
}
