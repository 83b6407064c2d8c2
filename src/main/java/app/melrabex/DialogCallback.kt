/*
 * A fun interface, so any lambda can serve as a screen's request to show its dialog.
 */
package app.melrabex

/** Asked to show a screen's dialog. */
fun interface DialogCallback {
    fun showDialog()
}
