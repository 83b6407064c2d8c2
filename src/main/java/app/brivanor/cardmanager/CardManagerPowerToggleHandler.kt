/*
 * Passes a plain Boolean to the activity's loading-visibility setter. It serves as the wallet
 * launcher's loading listener.
 */
package app.brivanor.cardmanager

import com.torlanix.brivanor.v3.cardmanager.MemberCardManagerActivity

class CardManagerPowerToggleHandler(
    private val activity: MemberCardManagerActivity,
) : (Boolean) -> Unit {
    override fun invoke(active: Boolean) {
        MemberCardManagerActivity.setLoadingVisibility(activity, active)
    }
}
