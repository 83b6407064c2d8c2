/*
 * Shows the view on true and sets it to GONE on false, which frees its layout space.
 */
package coupon.transfer.ui

import android.view.View

class VisibilityHandler(val view: View) : (Boolean) -> Unit {
    override fun invoke(visibility: Boolean) {
        view.visibility = if (visibility) View.VISIBLE else View.GONE
    }
}
