/*
 * Configures an InfoBuilder so that its activity step applies ClearTopIntentConfigurer.
 */
package shoppingcart.quickcheckout.callbacks

import cj.InfoBuilder

val WithInfoConfigurer: InfoBuilder.() -> Unit = {
    activity(ClearTopIntentConfigurer)
}
