/*
 * A no-argument callback that does nothing, for use wherever an empty action is required.
 */
package app.wallet.ui

internal object UnitLambda : () -> Unit {
    override fun invoke() {
    }
}
