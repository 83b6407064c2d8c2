/*
 * Runs a fixed action chosen by kind; only kind 2 does anything.
 */
package androidx.activity

import com.torlanix.brivanor.memberbinding.MemberBindingFragment

/** The app's runnable under this name: kind 2 closes the member binding's loading dialog (target the fragment). */
class b_2(private val target: Any, private val kind: Int) : Runnable {
    override fun run() {
        // target must then be a MemberBindingFragment, or the cast throws.
        if (kind == 2) (target as MemberBindingFragment).loadingDialog.dialog.dismiss()
    }
}
