/*
 * Shows the fragment's bottom-sheet dialog in its collapsed state; it does nothing when the
 * fragment has no dialog.
 */
package jalvetec

import android.view.View
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.torlanix.module.shoppingcart.v2.debug.JalveTecFragment

class ShowDebugSheetRunnable(
    private val fragment: JalveTecFragment
) : Runnable {
    override fun run() {
        val helper = fragment.dialog

        if (helper != null) {
            helper.visibility = View.VISIBLE
            helper.behavior.state = BottomSheetBehavior.STATE_COLLAPSED
        }
    }
}
