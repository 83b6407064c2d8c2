/*
 * A dialog button listener that casts its untyped target according to kind. Kinds other than 2
 * ignore the press, and for kind 2 a target that is not a ForgetMemberCardFragment makes the cast
 * throw.
 */
package com.facebook.login.widget

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.forgetcard.ForgetMemberCardFragment

/** Kind 2: OK of the forgotten card's no-card-left dialog, which leaves the flow. */
class b_2(private val target: Any, private val kind: Int) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        when (kind) {
            2 -> (target as ForgetMemberCardFragment).getViewModel().navigateBack()
        }
    }
}
