/*
 * Inflates the order progress reminder into parent and finds its views. The progress panel has a
 * title, latest status, time and an animation. The detail panel has its own title, collapse text,
 * store, address and time lines, the list that takes the steps, and an action link. Collapsed and
 * expanded messages come with a toggle icon.
 */
package databinding

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.torlanix.R

/** The views of the order progress reminder (layout trades_order_reminder). */
class TradesOrderReminderBinding(
    val root: View,
    val progressPanel: View,
    val titleText: TextView,
    val latestStatusText: TextView,
    val latestTimeText: TextView,
    val processAnimate: ProgressBar,
    val detailPanel: View,
    val detailTitleText: TextView,
    val collapseText: TextView,
    val labelText: TextView,
    val subtitleText: TextView,
    val contentText: TextView,
    val progressList: LinearLayout,
    val actionLinkText: TextView,
    val collapsedMessageText: TextView,
    val expandedMessageText: TextView,
    val toggleIcon: TextView,
) {
    companion object {
        @JvmStatic
        fun inflate(inflater: LayoutInflater, parent: ViewGroup): TradesOrderReminderBinding {
            // Inflated with attach true, so the inflater returns parent: root is parent, not the
            // reminder layout, and each lookup searches all of parent.
            val root = inflater.inflate(R.layout.trades_order_reminder, parent, true)
            // The property names differ from the ids: labelText is the store name view,
            // subtitleText the address and contentText the time. The arguments follow the
            // constructor's order.
            return TradesOrderReminderBinding(
                root,
                root.findViewById(R.id.trades_order_progress_panel),
                root.findViewById(R.id.trades_order_title),
                root.findViewById(R.id.trades_order_latest_status),
                root.findViewById(R.id.trades_order_latest_time),
                root.findViewById(R.id.trades_order_process_animate),
                root.findViewById(R.id.trades_order_detail_panel),
                root.findViewById(R.id.trades_order_detail_title),
                root.findViewById(R.id.trades_order_collapse),
                root.findViewById(R.id.trades_order_store_name),
                root.findViewById(R.id.trades_order_address),
                root.findViewById(R.id.trades_order_time),
                root.findViewById(R.id.trades_order_progress_list),
                root.findViewById(R.id.trades_order_action_link),
                root.findViewById(R.id.trades_order_collapsed_message),
                root.findViewById(R.id.trades_order_expanded_message),
                root.findViewById(R.id.trades_order_toggle_icon),
            )
        }
    }
}
