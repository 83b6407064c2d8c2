/*
 * One click listener serves two unrelated cases, picked by type. Type 0 opens the YouTube video
 * whose id is value, using the holder's context. Any other type passes a pay-type item to a
 * section controller's item listener.
 */
package app.ui.holder

import android.view.View
import app.checkout.payment.PayTypeItem
import app.checkout.section.ExpandableSectionController
import com.torlanix.utils.AppUtils

class ViewClickListener(
    val type: Int,
    val obj: Any,
    val value: Any
) : View.OnClickListener {
    override fun onClick(v: View) {
        // type picks which pair of captured objects this listener handles
        when (type) {
            0 -> {
                // obj and value must match type, or these casts throw ClassCastException.
                val viewHolder = obj as InfoDetailViewHolder
                val videoId = value as String
                AppUtils.openYoutubeVideo(viewHolder.itemView.context, videoId)
            }
            else -> {
                val viewHolder = obj as ExpandableSectionController
                val wrapper = value as PayTypeItem
                // When itemClickListener is null, the click is dropped.
                viewHolder.itemClickListener?.onItemClick(wrapper)
            }
        }
    }
}
