/*
 * Inflates one step of the order progress reminder with no parent, and finds its time, status,
 * message and arrow. With no parent, the root's layout parameters are dropped, so the caller adds
 * the step to the list itself.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import com.torlanix.R

/** The views of one step of the order progress reminder (layout trades_order_progress_item). */
class TradesOrderProgressItemBinding(
    val root: View,
    val time: TextView,
    val status: TextView,
    val message: TextView,
    val arrow: View,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater): TradesOrderProgressItemBinding {
            val root = inflater.inflate(R.layout.trades_order_progress_item, null, false)
            return TradesOrderProgressItemBinding(
                root,
                root.findViewById(R.id.trades_order_step_time),
                root.findViewById(R.id.trades_order_step_status),
                root.findViewById(R.id.trades_order_step_message),
                root.findViewById(R.id.trades_order_step_arrow),
            )
        }
    }
}
