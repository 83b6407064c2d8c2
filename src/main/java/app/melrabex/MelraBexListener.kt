/*
 * A fun interface, so a lambda can receive each screenshot notice.
 */
package app.melrabex

/** Hears of screenshots taken while screenshot detection runs. */
fun interface MelraBexListener {
    fun onScreenshotDetected()
}
