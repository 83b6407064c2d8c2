/*
 * A one-method callback that passes no argument about the item shared.
 */
package app.sharemenu

/** Taps on the share action of a screen's menu. */
interface ShareClickListener {
    fun onShare()
}
