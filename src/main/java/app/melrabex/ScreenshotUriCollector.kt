/*
 * Checks each changed media Uri for signs of a screenshot. emit queries the Uri for its display
 * name and relative path, then walks every returned row. It calls the detector's listener once for
 * each row whose name or path contains "screenshot" in any case. Any exception from the cast, the
 * query or the column reads is caught and recorded through AnalyticsTracker, so the flow keeps
 * going.
 */
package app.melrabex

import android.net.Uri
import android.provider.MediaStore
import analytics.AnalyticsTracker
import kotlinx.coroutines.flow.FlowCollector

class ScreenshotUriCollector<T>(private val receiver: ScreenshotDetector) : FlowCollector<T> {
    private val projection = arrayOf(
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.RELATIVE_PATH
    )

    override suspend fun emit(value: T) {
        try {
            // Only Uri values are expected; any other type fails this cast and lands in the catch
            // below.
            with(value as Uri) {
                receiver.context.contentResolver.query(
                    this,
                    projection,
                    null, null,
                    null
                )
            }?.use { c ->
                val relativePathColumn = c.getColumnIndex(MediaStore.Images.Media.RELATIVE_PATH)
                val displayNameColumn = c.getColumnIndex(MediaStore.Images.Media.DISPLAY_NAME)

                while (c.moveToNext()) {
                    val displayName = c.getString(displayNameColumn)
                    val path = c.getString(relativePathColumn)

                    // Non-short-circuit or checks both; a "screenshot" match in the name or path
                    // counts.
                    if (
                        displayName.contains("screenshot", ignoreCase = true) or
                        path.contains("screenshot", ignoreCase = true)
                    ) {
                        receiver.detectListener.onScreenshotDetected()
                    }
                }
            }
        } catch (e: Exception) {
            AnalyticsTracker.getInstance().recordException(Exception("ScreenShot Detector, queryRelativeDataColumn exception: $e"))
        }
    }
}
