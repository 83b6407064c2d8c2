/*
 * Pushes DeleteCreditCardFragment onto the back stack with a passcode destination of
 * PayOfflineRefresh, then refreshes the code-submit state. The refresh cast throws if that state's
 * value is null or of another type.
 */
package app.wallet.ui

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentActivity
import com.payments91app.sdk.wallet.CodeSubmitState
import com.payments91app.sdk.wallet.CodeSubmitViewModel
import com.payments91app.sdk.wallet.DeleteCreditCardFragment

class ShowPayOfflineRefreshLambda(private val fragment: CodeSubmitViewModel) : (FragmentActivity)->Unit {

  override fun invoke(activity: FragmentActivity) {
    Navigator.navigate(
          activity,
          DeleteCreditCardFragment(),
          bundleOf(
              "passcode.destination" to "PayOfflineRefresh"),
          NavigationMode.AddStack
      )
      (fragment.codeSubmitState.value as CodeSubmitState).refresh()
  }
}
