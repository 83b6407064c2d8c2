/*
 * GA tracking action for InfoModuleVideo. Only the event type is overridden; the rest comes from
 * GaAction.
 */
package tracking.action

import shoppingcart.AddToCartMode

class InfoModuleVideoAction : GaAction() {
    override fun getEventType(): AddToCartMode {
        return AddToCartMode.InfoModuleVideo
    }
}
