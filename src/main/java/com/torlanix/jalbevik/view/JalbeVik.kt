package com.torlanix.jalbevik.view

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.TextView

/**
 * The floating toolbox button over the shop's pages; a long press on it runs the hidden
 * listener (the design-cloud page address dialog, on debug builds).
 */
class JalbeVik @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr, defStyleRes) {

    init {
        addView(TextView(context).apply {
            text = "⋯"
            gravity = Gravity.CENTER
            contentDescription = "toolbox"
        }, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER))
    }

    fun setHiddenLongClickListener(listener: () -> Unit) {
        setOnLongClickListener {
            listener()
            true
        }
    }
}
