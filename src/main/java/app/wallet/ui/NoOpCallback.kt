/*
 * A single shared no-argument callback whose invoke does nothing.
 */
package app.wallet.ui

object NoOpCallback : () -> Unit {
    override fun invoke() {
    }
}
