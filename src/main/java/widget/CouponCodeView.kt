/*
 * Sets up a text view once in its constructor and afterwards only changes its text.
 */
package widget

import android.content.Context
import android.graphics.Typeface
import android.view.Gravity
import android.widget.TextView

/** A coupon's code, large and centred, for the member to key in at the cart. */
class CouponCodeView(context: Context) : TextView(context) {
    init {
        gravity = Gravity.CENTER
        textSize = 20f
        // Keeps the current typeface family and only adds bold.
        setTypeface(typeface, Typeface.BOLD)
    }

    fun setCode(code: String) {
        text = code
    }
}
