/*
 * On each click, passes the bound item's cardCode to the holder's onCodeClick callback; nothing
 * happens while that callback is null.
 */
package app.brivanor.cardmanager

import android.view.View
import com.torlanix.brivanor.v3.cardmanager.MemberCardItem

class CardItemClickListener(private val holder: MemberCardViewHolder, private val item: MemberCardItem) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.onCodeClick?.invoke(item.cardCode)
    }
}
