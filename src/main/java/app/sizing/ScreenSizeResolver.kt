/*
 * Resolves a square size from display metrics; equality and hash follow the context.
 */
package app.sizing

import android.content.Context
import kotlin.math.max

/**
 * A [SizeResolver] that uses the size of the device's screen.
 */
class ScreenSizeResolver(val context: Context) : SizeResolver {

    override suspend fun size(): Size {
        val displayMetrics = context.resources.displayMetrics
        // The longer side fills both dimensions: a 1080 by 2340 screen gives 2340 by 2340,
        // whatever the orientation.
        val size = Dimension.Pixels(max(displayMetrics.widthPixels, displayMetrics.heightPixels))
        return Size(size, size)
    }

    override fun equals(other: Any?): Boolean {
        return this === other || other is ScreenSizeResolver && context == other.context
    }

    override fun hashCode(): Int = context.hashCode()
}
