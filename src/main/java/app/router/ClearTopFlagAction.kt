/*
 * Route action that adds FLAG_ACTIVITY_CLEAR_TOP to an activity builder's flags.
 */
package app.router

import android.content.Intent
import ij.ActivityBuilder

object ClearTopFlagAction : (ActivityBuilder) -> Unit {
    override fun invoke(builder: ActivityBuilder) {
        builder.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
