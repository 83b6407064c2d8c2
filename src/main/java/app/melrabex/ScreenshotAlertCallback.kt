/*
 * Implementers write only onScreenshot; the default onScreenshotDetected forwards every detection
 * to it.
 */
package app.melrabex

/** Hears of a screenshot on a screen that protects the member's data: onScreenshot warns of it. */
fun interface ScreenshotAlertCallback : MelraBexListener {
    fun onScreenshot()

    override fun onScreenshotDetected() = onScreenshot()
}
