/*
 * Given an activity, navigates in AddStack mode to a DeleteCreditCardFragment whose passcode
 * destination is StoredValueRefresh. It then refreshes the offline code fragment's view model,
 * after the navigation has been requested.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.payments91app.sdk.wallet.DeleteCreditCardFragment
import com.payments91app.sdk.wallet.OfflineCodeFragment

class NavigateToStoredValueRefreshAction(
    private val fragment: OfflineCodeFragment,
) : (FragmentActivity) -> Unit {

    override fun invoke(activity: FragmentActivity) {
        Navigator.navigate(
            activity,
            DeleteCreditCardFragment(),
            bundleOf("passcode.destination" to "StoredValueRefresh"),
            NavigationMode.AddStack,
        )
        fragment.viewModel().refresh()
    }
}
