/*
 * Lets the promotion fragment drive its activity's app bar: raise it, colour it and read its
 * current elevation.
 */
package host

import androidx.annotation.ColorInt
import app.ui.ElevationLevel

/** The promotion page's activity, whose bar its fragment raises and colours. */
interface PromotionToolbarHost {
    fun elevateAppBar(elevation: ElevationLevel)

    fun setToolbarBackground(@ColorInt color: Int)

    fun getElevation(): ElevationLevel
}
