/*
 * Maps one view click to one of four actions chosen by type, casting the untyped target to what
 * that branch needs: 0 runs a function, 1 goes back from a promotion detail activity, 2 shows a
 * confirm dialog for a notification fragment, and any other value fires a chip group's optional
 * callback.
 */
package coupon2

import android.view.View
import app.R
import app.chips.collapse.ExpandableChipGroup
import com.torlanix.module.promotion.ui.v3.detailpage.PromotionDetailInfoActivity
import com.torlanix.notify.NotifyTabFragment
import dialog.DialogHelper
import ui.pages.DialogActionClickListener
import listeners.DialogDismissListener

/**
 * 依 [type] 對 [target] 執行對應的點擊行為
 * */
class ActionClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // A target of the wrong type for its branch throws ClassCastException when clicked.
        when (type) {
            0 -> {
                val function = target as () -> Unit
                function.invoke()
            }

            1 -> {
                val activity = target as PromotionDetailInfoActivity
                activity.onBackPressedDispatcher.onBackPressed()
            }

            2 -> {
                val fragment = target as NotifyTabFragment
                DialogHelper.showDialog(
                    fragment.requireContext(),
                    null,
                    fragment.getString(R.string.notify_check_mark_all_read),
                    DialogActionClickListener(fragment, 3),
                    fragment.getString(R.string.ok),
                    DialogDismissListener(1),
                )
            }

            else -> {
                val group = target as ExpandableChipGroup
                // Nothing happens when the group's onClick is null.
                group.onClick?.invoke()
            }
        }
    }
}
