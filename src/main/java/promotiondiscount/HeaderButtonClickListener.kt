/*
 * Forwards a header button click with its promotion id to the holder's listener, if any.
 */
package promotiondiscount

import android.view.View

class HeaderButtonClickListener(val holder: DiscountViewHolder, val promotionId: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        holder.listener?.onHeaderButtonClick(promotionId)
    }

}
