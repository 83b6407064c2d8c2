/*
 * Stacks a centered, padded TextView and an 8dp red oval in one FrameLayout, with the dot pinned
 * to the top-end corner. Sizes are written in dp and turned into pixels by dp().
 */
package com.torlanix.badge

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView

/** A text with a small red dot at its top right corner (something unread); the dot shows until hidden. */
class DotTextView(context: Context) : FrameLayout(context) {
    val textView = TextView(context).also {
        it.gravity = Gravity.CENTER
        // 12dp on every side; at density 2.0 that is 24 pixels.
        val padding = dp(12)
        it.setPadding(padding, padding, padding, padding)
        addView(it, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    val dot: View = View(context).also {
        it.background = GradientDrawable().apply { shape = GradientDrawable.OVAL; setColor(Color.RED) }
        // The margins keep the dot 6dp below the top and 4dp in from the end edge. Because it is
        // added second, it draws above the text.
        addView(it, LayoutParams(dp(8), dp(8), Gravity.TOP or Gravity.END).apply { setMargins(0, dp(6), dp(4), 0) })
    }

    /**
     * Truncates toward zero: 12dp at density 1.5 is exactly 18 pixels, while 8dp at density 1.33
     * gives 10.64, which is stored as 10.
     */
    private fun dp(value: Int) = (value * resources.displayMetrics.density).toInt()
}
