/*
 * Adapts a Kotlin function to a java.util.function.Predicate by forwarding each test.
 */
package app.coupon.presenter

import java.util.function.Predicate

class FunctionPredicateSecond(val predicate: (Any?) -> Boolean) :
    Predicate<Any?> {
    override fun test(p1: Any?): Boolean {
        return predicate.invoke(p1)
    }
}
