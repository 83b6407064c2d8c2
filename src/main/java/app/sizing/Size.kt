/*
 * Describes an image target's width and height, each either a pixel count or Undefined, and lets a
 * SizeResolver expose the view it measures.
 */
package app.sizing

import android.view.View

/** A dimension of an image's target: a number of pixels, or undefined (the source's own). */
sealed class Dimension {
    data class Pixels(val px: Int) : Dimension()

    object Undefined : Dimension()
}

/** The width and height to decode an image at. */
data class Size(val width: Dimension, val height: Dimension)

/** A [SizeResolver] that measures [view]. */
interface ViewSizeResolver<T : View> : SizeResolver {
    val view: T
}
