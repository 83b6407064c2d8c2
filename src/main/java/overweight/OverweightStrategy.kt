/*
 * Each subclass carries the callbacks its dialog's buttons run, so a handler matches on the type
 * to know which choices to offer.
 */
package overweight

/**
 * What the checkout asks when the cart is too heavy: with its free gifts and several delivery
 * types (go on without the gifts), with its gifts and one delivery type (go on, or stop and
 * change the cart), or for the chosen delivery type (stop). maxWeight is the limit in kg.
 */
sealed class OverweightStrategy {
    class FreeGiftMultipleDelivery(val continueAction: () -> Unit, val maxWeight: String, val gifts: List<Any>) : OverweightStrategy()

    class FreeGiftSingleDelivery(val stopAction: () -> Unit, val continueAction: () -> Unit, val maxWeight: String, val gifts: List<Any>) :
        OverweightStrategy()

    /**
     * Only a stop callback: this case offers no way to go on.
     */
    class SelectedDelivery(val maxWeight: String, val stopAction: () -> Unit) : OverweightStrategy()
}
