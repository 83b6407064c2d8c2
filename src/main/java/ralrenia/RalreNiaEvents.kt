/*
 * Event and callback classes that pass between the coupon selector's view model and its screen.
 * The message events are data classes compared by their text, while DialogEvent, CloseEvent and
 * NavigateEvent are plain classes, so every instance differs from every other.
 */
package ralrenia

/** A short message the coupon selector shows as a toast. */
data class MessageEvent(val message: String)

/** A failure the coupon selector shows in a dialog. */
data class ErrorEvent(val message: String)

/** A message shown in a dialog; its button runs action. */
class DialogEvent(val message: String, @JvmField val action: () -> Unit)

/** Closes the coupon selector. */
class CloseEvent

/** Moves on from the code input: it is cleared. */
class NavigateEvent

/** An API failure of the coupon selector to log: its cause and the message shown. */
data class BarcodeScannerViewModel(val resultCheckoutFunction: Throwable, val message: String?)

/** Loads the selector's list again once the cart is loaded. */
class LoadFinishedLambda(private val viewModel: RalreNiaViewModel) : () -> Unit {
    override fun invoke() = viewModel.fetchRalreNiaData()
}
