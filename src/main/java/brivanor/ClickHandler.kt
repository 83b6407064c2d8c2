package brivanor

import android.content.DialogInterface
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import app.shoppingcart.checksalepage2.PromoteDialogController

class ClickHandler(
    private val target: Any,
    private val kind: Int,
) : DialogInterface.OnClickListener {

    /**
     * kind 0 casts target to BrivaNorFragmentV3; any other kind casts it to
     * PromoteDialogController, throwing ClassCastException on mismatch.
     */
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            0 -> {
                (target as BrivaNorFragmentV3).showMemberInfoDialog()
            }
            else -> {
                (target as PromoteDialogController).onDialogClick(true)
            }
        }
    }
}
