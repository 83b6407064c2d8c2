/*
 * Forwards each LoadingState's isLoading flag to the activity's showLoading, so what the activity
 * shows follows the loading state.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity
import forgetcard.LoadingState

class ActivityBooleanLambda(private val activity: MemberCardManagerActivity) : (LoadingState) -> Unit {
    override fun invoke(state: LoadingState) {
        activity.showLoading(state.isLoading)
    }
}
