/*
 * Click listener that runs the given function whatever the type value.
 */
package coupon2

import android.view.View

class FunctionClickListener(
    val listener: () -> Unit,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // Type only tells the two sources apart; both branches invoke the listener the same way.
        when (type) {
            0 -> {
                // 來自 Ticket Component
                listener.invoke()
            }

            else -> {
                // 來自 Detail Component
                listener.invoke()
            }
        }
    }
}
