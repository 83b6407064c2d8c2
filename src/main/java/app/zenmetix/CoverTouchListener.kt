/*
 * Makes the cover swallow every touch, so the views beneath it get none.
 */
package app.zenmetix

import android.annotation.SuppressLint
import android.view.MotionEvent
import android.view.View

/** The cover over the member's data takes every touch, so nothing under it is reached. */
class CoverTouchListener : View.OnTouchListener {
    /**
     * onTouch never calls performClick, which the lint check asks for.
     */
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouch(v: View, event: MotionEvent): Boolean = true
}
