/*
 * Routes a click by mode: mode 0 dismisses target as an order bottom sheet, and any other mode
 * calls target as a function.
 */
package app.order.ui

import android.view.View
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment

class ClickDispatcher(
    private val target: Any,
    private val mode: Int,
) : View.OnClickListener {
    override fun onClick(view: View) {
        when (mode) {
            0 -> (target as OrderBottomSheetDialogFragment).dismiss()
            else -> (target as () -> Unit)()
        }
    }
}
