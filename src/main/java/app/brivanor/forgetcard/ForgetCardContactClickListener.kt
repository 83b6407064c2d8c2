/*
 * Handles a dialog button click based on the action code. Code 0 treats the target as a
 * ForgetMemberCardFragment and dials the service phone from its view model's card info. Any other
 * code treats the target as a FragmentActivity and opens another app by its package name.
 */
package app.brivanor.forgetcard

import android.content.DialogInterface
import androidx.fragment.app.FragmentActivity
import app.helper.ActivityStack
import app.util.AppLauncher
import app.util.PhoneCall
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

class ForgetCardContactClickListener(val target: Any, val action: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (action) {
            0 -> {
                (target as ForgetMemberCardFragment).apply {
                    PhoneCall(getViewModel().cardInfo.servicePhone).dial(requireContext())
                }
            }
            else -> {
                (target as FragmentActivity).apply {
                    AppLauncher.openApp(this@apply, "com.facebook.katana")
                    // Finishes the activity only when ActivityStack holds more than one activity,
                    // so the last remaining one stays open.
                    if (ActivityStack.activities.size > 1) {
                        finish()
                    }
                }
            }
        }
    }
}
