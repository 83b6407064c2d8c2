/*
 * Exposes a JVM-static dp-to-px conversion that reads the given context's display metrics on every
 * call.
 */
package com.google.crypto.tink.streamingaead

import android.content.Context
import app.ui.DensityUtils

/** The app's size helper under this name: [a] converts density-independent pixels to pixels. */
object b_2 {
    @JvmStatic
    fun a(context: Context, dp: Float): Int = DensityUtils.dpToPx(dp, context.resources.displayMetrics)
}
