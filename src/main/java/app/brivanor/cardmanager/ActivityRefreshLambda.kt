/*
 * Calls the activity's refresh each time a ForgetCardDialogStability value arrives; only the
 * arrival matters, since the value itself is ignored.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import app.brivanor.forgetcard.ForgetCardDialogStability

class ActivityRefreshLambda(private val activity: MemberCardManagerActivity) : (ForgetCardDialogStability) -> Unit {
    override fun invoke(state: ForgetCardDialogStability) {
        activity.refresh()
    }
}
