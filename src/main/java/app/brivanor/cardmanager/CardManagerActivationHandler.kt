/*
 * Forwards a ShowProgressBar event's shouldShow flag to the activity's static loading-visibility
 * setter, showing or hiding the loading indicator.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class CardManagerActivationHandler(
    private val activity: MemberCardManagerActivity,
) : (ShowProgressBar) -> Unit {
    override fun invoke(p1: ShowProgressBar) {
        MemberCardManagerActivity.setLoadingVisibility(activity, p1.shouldShow)
    }
}
