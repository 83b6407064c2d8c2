/*
 * Forwards a click on any dialog button, whatever its which value, to the activity's
 * onDialogConfirmed.
 */
package app.brivanor.cardmanager

import android.content.DialogInterface
import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class MemberCardDialogClickListener(
    private val activity: MemberCardManagerActivity
) : DialogInterface.OnClickListener {
    override fun onClick(
        dialog: DialogInterface?,
        which: Int
    ) {
        activity.onDialogConfirmed()
    }
}
