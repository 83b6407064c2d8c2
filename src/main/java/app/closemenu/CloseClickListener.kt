/*
 * A single-method callback that a screen's menu calls when its close action is tapped.
 */
package app.closemenu

/** Taps on the close action of a screen's menu. */
interface CloseClickListener {
    fun onClose()
}
