/*
 * A suspending lookup from a start intent, which may be null, to a link or null.
 */
package startup

import android.content.Intent

/** Finds the campaign link an app start came with. */
interface LinkHandler {
    suspend fun resolve(intent: Intent?): String?
}
