/*
 * Wraps a Kotlin function as a Java Predicate for Stream.filter.
 */
package app.salepage.list

import java.util.function.Predicate

class FunctionPredicate(private val predicate: (Any?) -> Boolean) : Predicate<Any?> {
    override fun test(t: Any?): Boolean {
        return predicate(t)
    }
}
