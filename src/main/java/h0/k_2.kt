/*
 * Pairs a GraphQL input value with whether it is sent; a_2.b always makes a sent one.
 */
package h0

/** A GraphQL input value: defined says whether it is sent at all. */
class k_2<T>(val value: T?, val defined: Boolean) {
    object a_2 {
        /** An input that is sent, with value. */
        fun <T> b(value: T?): k_2<T> = k_2(value, true)
    }
}
