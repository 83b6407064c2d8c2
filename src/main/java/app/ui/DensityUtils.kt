package app.ui

import android.util.DisplayMetrics
import kotlin.math.roundToInt

/** Converts density-independent sizes to pixels. */
object DensityUtils {
    @JvmStatic
    fun dpToPx(dp: Float, metrics: DisplayMetrics): Int = (dp * metrics.density).roundToInt()
}
