/*
 * A tap collapses every other expandable row in the owning options view.
 */
package app.payment.views

import android.view.View

class CollapseClickListener(
    private val view: PaymentOptionsView,
) : View.OnClickListener {
    override fun onClick(v: View) {
        view.collapseOtherRows(v)
    }
}
