/*
 * Builds a plain clickable TextView for action-bar menu items; the close, reload and share
 * providers all use it.
 */
package com.torlanix.base.menu

import android.content.Context
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.annotation.StringRes

/** The view of a menu action: its title, tappable, in the action bar's text style. */
object MenuActionView {
    @JvmStatic
    fun create(context: Context, @StringRes title: Int, onClick: () -> Unit): View =
        TextView(context).apply {
            setText(title)
            // Copies the text that was just set, so screen readers announce the title.
            contentDescription = text
            gravity = Gravity.CENTER
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 14f)
            // Converts 12dp to pixels and truncates, e.g. 36 px at density 3.0 or 18 px at density
            // 1.5.
            val padding = (12 * resources.displayMetrics.density).toInt()
            setPadding(padding, 0, padding, 0)
            isClickable = true
            setOnClickListener { onClick() }
        }
}
