/*
 * Picks one of two actions when the handler is built, and repeats it on every click. Type 0 builds
 * an order sheet, attaches the fragment's order listener, shows it as a child of the fragment and
 * presets its order type. Any other type closes the held dialog.
 */
package app.search.result

import android.view.View
import androidx.fragment.app.Fragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.orderv2.OrderBottomSheetDialogFragment
import com.payments91app.sdk.wallet.WalletDialogFragment

// Shared View.OnClickListener: type 0 opens the order sheet of a SearchResultFragment,
// any other type dismisses a WalletDialogFragment
class ClickHandler(
    private val fragment: Fragment,
    private val type: Int
) : View.OnClickListener {

    override fun onClick(v: View) {
        when (type) {
            0 -> {
                // For type 0 the held fragment must be a SearchResultFragment, or this cast throws
                // ClassCastException. The local name hides the property.
                val fragment = fragment as SearchResultFragment
                val orderSheet =
                    OrderBottomSheetDialogFragment(1, false)
                orderSheet.setListener(fragment.orderListener)
                orderSheet.show(
                    fragment.childFragmentManager,
                    "TagOrder"
                )
                // This runs after show. An empty string is passed when searchOrder is null.
                orderSheet.setOrderType(
                    fragment.searchOrder?.orderType ?: ""
                )
            }
            else -> {
                // The held fragment must be a WalletDialogFragment, or the cast throws.
                val walletDialogFragment =
                    fragment as WalletDialogFragment
                walletDialogFragment.dismiss()
            }
        }
    }
}
