/*
 * Defaults to a square ratio of 1.0 and a null scale type.
 */
package app.image

import android.widget.ImageView

/** How a product picture is drawn: its height to width ratio and, when set, its scale type. */
class ImageSetting {
    var ratio: Double = 1.0
    var scaleType: ImageView.ScaleType? = null
}
