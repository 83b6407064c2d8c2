/*
 * A shared no-argument function object whose invoke just returns Unit.
 */
package app.wallet.ui

object NoOpLambda : () -> Unit {
    override fun invoke() = Unit
}
