/*
 * A single-method interface, so a lambda can take each keyed-in code.
 */
package keyin

/** Where the coupon list's header hands a code the member keys in. */
fun interface KeyInView {
    fun onKeyIn(code: String)
}
