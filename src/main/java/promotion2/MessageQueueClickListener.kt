/*
 * Dialog button listener that dismisses the clicked dialog first, then hands the same queue to the
 * fragment to show its next message.
 */
package promotion2

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import java.util.Queue

class MessageQueueClickListener(
    val fragment: PromoteDetailFragment,
    val messageQueue: Queue<String?>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        dialogInterface.dismiss()
        fragment.showNextMessage(messageQueue)
    }
}
