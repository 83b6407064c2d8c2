/*
 * Handles a dialog button whose action depends on the request code given at construction. The
 * owner is cast to the type that this code implies, so an owner of any other type throws
 * ClassCastException on click.
 */
package app.zenmetix

import android.content.DialogInterface
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.ui.AddShoppingCartButton

/**
 * Dialog button handler; [requestCode] 0 closes the member setting screen,
 * anything else notifies the add-to-cart button.
 */
class DismissClickListener(private val owner: Any, private val requestCode: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (requestCode) {
            0 -> {
                val fragment = owner as BrivaNorSettingFragment
                val activity = fragment.activity
                // The activity is null once the fragment is detached, and in that case nothing is
                // finished.
                if (activity != null) {
                    activity.finish()
                }
            }
            else -> {
                val button = owner as AddShoppingCartButton
                button.dialogListener.onConfirm()
            }
        }
    }
}
