/*
 * Dialog button listener that opens the app settings screen, and throws IllegalStateException
 * through requireActivity if the fragment is detached.
 */
package promotion2

import android.content.DialogInterface
import com.torlanix.module.promotion.ui.v3.PromoteDetailFragment
import com.torlanix.utils.AppUtils

class OpenSettingsClickListener(
    val fragment: PromoteDetailFragment,
) : DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        AppUtils.openAppSettings(fragment.requireActivity())
    }
}
