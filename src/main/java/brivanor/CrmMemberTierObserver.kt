/*
 * Reacts to each tier status: a toast when the tier is unavailable and no member data was ever
 * shown, otherwise a redraw while the fragment has a view.
 */
package brivanor

import com.torlanix.R
import com.torlanix.brivanor.v3.BrivaNorFragmentV3
import n5.ToastHelper
import opencard.CardStatus

/** The member's tier: shown when it loaded; offline without the device's copy, says so. */
class CrmMemberTierObserver(private val fragment: BrivaNorFragmentV3) : (CardStatus) -> Unit {
    override fun invoke(value: CardStatus) {
        val context = fragment.context ?: return
        if (value.isUnavailable && fragment.viewModel.brivaNorLiveData.value == null) {
            ToastHelper.showToast(context, context.getString(R.string.brivanor_offline_hint))
        } else if (fragment.view != null) {
            // Skipped once the view is gone, since rendering needs it.
            fragment.renderBrivaNor()
        }
    }
}
