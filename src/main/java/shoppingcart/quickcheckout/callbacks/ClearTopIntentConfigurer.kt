/*
 * Adds the FLAG_ACTIVITY_CLEAR_TOP intent flag when applied to an ActivityBuilder.
 */
package shoppingcart.quickcheckout.callbacks

import android.content.Intent
import ij.ActivityBuilder

internal val ClearTopIntentConfigurer: ActivityBuilder.() -> Unit = {
    addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
}
