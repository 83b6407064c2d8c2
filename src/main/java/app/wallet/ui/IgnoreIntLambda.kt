/*
 * A callback that takes an Int, ignores it and does nothing.
 */
package app.wallet.ui

object IgnoreIntLambda : (Int)->Unit {

  override fun invoke(value: Int) {

  }
}
