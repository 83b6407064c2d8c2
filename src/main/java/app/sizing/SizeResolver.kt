package app.sizing

import androidx.annotation.MainThread

/**
 * Returns the size to decode the image.
 *
 * @see FixedSizeResolver
 * @see ViewSizeResolver
 */
interface SizeResolver {

    /** Calculates the dimensions of the target for this request. */
    @MainThread
    suspend fun size(): Size
}
