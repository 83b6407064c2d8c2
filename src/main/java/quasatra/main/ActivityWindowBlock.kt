/*
 * Adds intent flags so the launched activity is left out of recents and brought forward if already
 * running.
 */
package quasatra.main

import android.content.Intent
import ij.ActivityBuilder

class ActivityWindowBlock : (ActivityBuilder) -> Unit {
    override fun invoke(block: ActivityBuilder) {
        block.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS or Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
    }

    companion object {
        val instance: (ActivityBuilder) -> Unit = ActivityWindowBlock()
    }
}
