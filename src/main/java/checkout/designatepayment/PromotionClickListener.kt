/*
 * Turns a tap on a promotion row into a call with that row's id, or 0L when the row is already
 * selected. Both constructor arguments are cast back to their real types on each click.
 */
package checkout.designatepayment

import android.view.View

class PromotionClickListener(private val wrapper: Any, private val onClickListener: Any) :
    View.OnClickListener {

    override fun onClick(view: View?) {
        val prom = wrapper as DesignatePaymentPromotionItemWrapper
        val clickListener = onClickListener as (Long) -> Unit

        // Clicking an already selected promotion clears the selection
        if (prom.isSelected) {
            clickListener(0L)
        } else {
            clickListener(prom.id)
        }
    }
}
