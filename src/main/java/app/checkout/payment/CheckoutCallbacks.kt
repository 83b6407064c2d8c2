package app.checkout.payment

/** A dialog's dismissal with what it was dismissed with, as ItemConsumer hands it on. */
typealias DismissCallback = (Any?) -> Unit

/** A calculation's result, as ValueConsumer hands it on. */
typealias CalculateContinuation = (Any?) -> Unit
