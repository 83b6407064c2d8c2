/*
 * A callback with no arguments that does nothing when invoked.
 */
package app.wallet.ui

object EmptyLambda : ()->Unit {

  override fun invoke() {


  }
}
