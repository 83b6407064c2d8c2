/*
 * Shows a text whose link spans report taps to one listener on the view. The binder fills links
 * with Hyperlink entries that carry each span and its range. The spans are inner, so they read the
 * view's listener at tap time, and a listener set later still receives their taps.
 * LinkTouchMovementMethod handles the touches and drops the selection afterwards.
 */
package com.torlanix.ui

import android.content.Context
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView

/** A text whose links (the spans its binder puts in [links]) tell the listener the link tapped. */
class LinkEnabledTextView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : AppCompatTextView(context, attrs) {

    /** Told the address of a tapped link. */
    fun interface OnTextLinkClickListener {
        fun onTextLinkClick(textView: View, clickedString: String)
    }

    /** One link of the text: its text, its span and where it stands. */
    class Hyperlink {
        @JvmField var text: CharSequence = ""
        @JvmField var span: InternalUrlSpan? = null
        @JvmField var start = 0
        @JvmField var end = 0
    }

    /** A link's span: its tap goes to the view's listener. */
    inner class InternalUrlSpan(private val url: String) : ClickableSpan() {
        /**
         * With no listener set, a tap on the link does nothing.
         */
        override fun onClick(widget: View) {
            listener?.onTextLinkClick(widget, url)
        }
    }

    /** Taps on the links' spans; other taps go to the view. */
    class LinkTouchMovementMethod : LinkMovementMethod() {
        override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
            val handled = super.onTouchEvent(widget, buffer, event)
            // Clearing the selection on release drops the highlight the movement method leaves
            // over the pressed link.
            if (event.action == MotionEvent.ACTION_UP) Selection.removeSelection(buffer)
            return handled
        }

        companion object {
            /** The one instance the rows share, made on first use. */
            @JvmField
            var instance: LinkTouchMovementMethod? = null
        }
    }

    /**
     * A public list the binders fill, each entry pairing a span with its start and end.
     */
    @JvmField
    var links = ArrayList<Hyperlink>()

    private var listener: OnTextLinkClickListener? = null

    fun setOnTextLinkClickListener(listener: OnTextLinkClickListener?) {
        this.listener = listener
    }
}
