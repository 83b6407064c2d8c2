/*
 * Starts as a fully transparent, hidden black layer; other code has to raise its alpha and make it
 * visible.
 */
package com.torlanix.base.views.custom

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.View

/** A dark layer over a screen's content while something above it is opened up; a tap on it closes that. */
class ScrimView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {
    init {
        setBackgroundColor(Color.BLACK)
        alpha = 0f
        visibility = GONE
        // Being clickable makes it consume taps, so they never reach the content underneath.
        isClickable = true
    }
}
