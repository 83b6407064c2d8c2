package app.ui

import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

/** Gives a view's texts the shop's theme: its regular text colour (buttons keep their own style). */
object ViewTheme {
    @JvmStatic
    fun applyTo(view: View) {
        when (view) {
            is Button -> Unit
            is TextView -> view.setTextColor(AnalyticsManager.getInstance().getColorOnDialogFullText(view.currentTextColor))
            is ViewGroup -> (0 until view.childCount).forEach { applyTo(view.getChildAt(it)) }
        }
    }
}
