/*
 * Info builder setting that opens the target activity with the right-entering animation from
 * ActivityEnterRightAnimation.
 */
package app.product.firstscreen

import cj.InfoBuilder

object InfoConfigLambda : (InfoBuilder) -> Unit {
    override fun invoke(info: InfoBuilder) {
        info.apply {
            activity(ActivityEnterRightAnimation)
        }
    }
}
