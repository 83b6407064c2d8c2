/*
 * Binds an action to one model so it can run later as a no-argument callback.
 */
package app.product.firstscreen

import app.product.action.ActionModel

class BoundActionLambda(
    val action: (ActionModel) -> Unit,
    val model: ActionModel
) : () -> Unit {
    override fun invoke() = action(model)
}
