/*
 * Three click listeners: a payment row tap collapses the other expandable rows, a search result
 * tap opens the filter bottom sheet, and an OTP tap asks the page's view model to request an SMS
 * code.
 */
package app.payment.views

import android.view.View
import com.torlanix.base.views.custom.NyBottomSheetDialogFragment
import com.torlanix.search.result.SearchResultFragment
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import com.payments91app.sdk.wallet.OtpPage
import app.wallet.ui.OtpViewModel

class PayOptionClickListener(
    private val view: PaymentOptionsView,
) :
    View.OnClickListener {
    override fun onClick(v: View) {
        view.collapseOtherRows(v)
    }
}

class SearchFilterClickListener(
    private val fragment: SearchResultFragment,
) : View.OnClickListener {
    override fun onClick(v: View) {
        val dialog: NyBottomSheetDialogFragment = SearchFilterBottomSheetDialogFragment()
        val childFragmentManager = fragment.childFragmentManager
        // Shown through the child fragment manager, so the sheet belongs to the search fragment,
        // under the tag TagFilter.
        dialog.show(childFragmentManager, "TagFilter")
    }
}

class OtpClickListener(
    private val page: OtpPage,
) : View.OnClickListener {
    override fun onClick(v: View) {
        page.viewModelLazy.value.requestSmsCode()
    }
}
