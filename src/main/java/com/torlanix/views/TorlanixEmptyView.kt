/*
 * Shows one centred line of text, taken from the android:text attribute the view is given in a
 * layout.
 */
package com.torlanix.views

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import android.widget.TextView

/** What a list shows when it has nothing: its message (the view's android:text). */
class TorlanixEmptyView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {
    val messageView = TextView(context)

    init {
        gravity = Gravity.CENTER
        // Only android:text is requested, so index 0 is that attribute. A missing attribute leaves
        // the text null, and recycle hands the array back once it has been read.
        context.obtainStyledAttributes(attrs, intArrayOf(android.R.attr.text)).apply {
            messageView.text = getText(0)
            recycle()
        }
        addView(messageView)
    }

    /** Hides the message, and the view with it. */
    fun hideMessage() {
        visibility = GONE
    }
}
