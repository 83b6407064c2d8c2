/*
 * Marks an activity launch to stay out of recents and bring an existing instance forward.
 */
package app.quasatra.ui

import android.content.Intent
import ij.ActivityBuilder

internal object ActivityScopeLambda : (ActivityBuilder) -> Unit {

    override fun invoke(builder: ActivityBuilder) {
        builder.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }
}
