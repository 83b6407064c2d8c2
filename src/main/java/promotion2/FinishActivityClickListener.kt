/*
 * Dialog button listener that finishes the fragment's host activity, and does nothing when the
 * fragment is not attached.
 */
package promotion2

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment

class FinishActivityClickListener(val fragment: PromoteDetailFragment) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        fragment.activity?.finish()
    }
}
