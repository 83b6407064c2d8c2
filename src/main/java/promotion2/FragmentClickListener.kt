/*
 * Dialog button listener whose action code decides the target's type: 0 finishes a
 * PromoteDetailFragment's activity, and any other value hides a PromoteDialogController's dialog.
 */
package promotion2

import android.content.DialogInterface
import app.shoppingcart.checksalepage2.PromoteDialogController
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class FragmentClickListener(
    val target: Any,
    val action: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        when (action) {
            0 -> {
                val fragment = target as PromoteDetailFragment
                fragment.activity?.finish()
            }
            else -> {
                // This cast throws ClassCastException unless the target matches the action code.
                val promoteDialogController = target as PromoteDialogController
                promoteDialogController.setDialogVisible(false)
            }
        }
    }

}
