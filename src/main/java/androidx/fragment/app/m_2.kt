/*
 * Converts dp to whole pixels using the density of the view's own resources.
 */
package androidx.fragment.app

import android.view.View
import app.ui.DensityUtils

/** The app's size helper under this name: [a] converts dp to pixels on view's display. */
object m_2 {
    @JvmStatic
    fun a(view: View, dp: Float): Int = DensityUtils.dpToPx(dp, view.resources.displayMetrics)
}
