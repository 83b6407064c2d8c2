/*
 * Dispatches a view click to one of three fragment types chosen by kind. The held fragment is cast
 * to whatever type that kind implies.
 */
package app.brivanor.click

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.base.router.args.RewardPointTabFragmentArgs
import com.torlanix.brivanor.v3.dialog.UnbindAndTransferPointMemberCardPopup
import com.torlanix.popupad.PopupAd
import com.torlanix.reward.locationwizard.LocationWizardRewardPointFragment
import com.torlanix.utils.AppUtils
import i5.SalePageListArgs

class FragmentClickListener(
    val fragment: Fragment,
    val kind: Int,
) : View.OnClickListener {
    override fun onClick(view: View?) {
        // Kinds 0 and 1 select a popup. Any other value, negatives included, falls to the reward
        // point fragment. A fragment of the wrong type for its kind throws ClassCastException.
        when (kind) {
            0 -> (fragment as UnbindAndTransferPointMemberCardPopup).run {
                onSubmit?.invoke()
            }

            1 -> (fragment as PopupAd).run {
                onCloseClick()
                dismiss()
            }

            else -> (fragment as LocationWizardRewardPointFragment).run {
                AppUtils.prepareNavigation(activity)
                val args =
                    RewardPointTabFragmentArgs(memberCardId, 0).asBundle()
                val route =
                    SalePageListArgs.routeTo("com.torlanix.base.router.args.RewardPointTabFragment", args)
                route.launch(activity, null)
            }
        }
    }
}
