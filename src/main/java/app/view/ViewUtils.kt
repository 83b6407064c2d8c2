package app.view

import android.view.View

/** View helpers of the CMS card. */
object ViewUtils {
    /** Makes a tap on [view] run [listener]. */
    fun setClickListener(view: View, listener: (View) -> Unit) {
        view.setOnClickListener(listener)
    }
}
