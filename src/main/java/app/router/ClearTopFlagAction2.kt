/*
 * The same clear-top flag action, kept as a separate object for ClearTopRouteConfig2.
 */
package app.router

import android.content.Intent
import ij.ActivityBuilder

object ClearTopFlagAction2 : (ActivityBuilder) -> Unit {
    override fun invoke(builder: ActivityBuilder) {
        builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
