/*
 * Adapts a Kotlin (T) -> Boolean function to java.util.function.Predicate.
 */
package app.brivanor.filter

import java.util.function.Predicate

class FunctionPredicate<T>(private val function: (T) -> Boolean) : Predicate<T> {
    override fun test(item: T): Boolean {
        return function(item)
    }
}
