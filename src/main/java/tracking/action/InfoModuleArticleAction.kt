/*
 * GA tracking action that supplies only its event type and takes all other behaviour from
 * GaAction.
 */
package tracking.action

import shoppingcart.AddToCartMode

// AddToCartMode.InfoModuleArticle
class InfoModuleArticleAction : GaAction() {
    override fun getEventType(): AddToCartMode {
        return AddToCartMode.InfoModuleArticle
    }
}
