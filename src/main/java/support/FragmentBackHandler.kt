/*
 * Returning false leaves the back press unconsumed, for other handling.
 */
package support

/** A fragment that may consume its activity's back press: true when it did. */
interface FragmentBackHandler {
    fun handleBackPressed(): Boolean
}
