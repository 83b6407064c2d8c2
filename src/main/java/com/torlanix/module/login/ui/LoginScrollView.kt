/*
 * Adds one optional listener to ScrollView that fires after every scroll change, without the
 * offsets, so a form can react to scrolling.
 */
package com.torlanix.module.login.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.ScrollView

/** The login forms' scroll view: tells its listener each time it scrolls. */
class LoginScrollView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : ScrollView(context, attrs) {
    fun interface OnScrollChangedListener {
        fun onScrollChanged()
    }

    private var listener: OnScrollChangedListener? = null

    fun setOnScrollListener(listener: OnScrollChangedListener?) {
        this.listener = listener
    }

    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        // super runs first, so the view has already scrolled when the listener hears; passing null
        // to the setter silences it.
        super.onScrollChanged(l, t, oldl, oldt)
        listener?.onScrollChanged()
    }
}
