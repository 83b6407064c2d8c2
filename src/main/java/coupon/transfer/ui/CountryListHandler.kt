/*
 * Callback that gives each updated country list to the phone input view, with item taps going to
 * CountrySelectedHandler and the check-phone click going to TransferSubmitAction.
 */
package coupon.transfer.ui

import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import coupon.transfer.model.CountryItem

class CountryListHandler(
    val fragment: CouponTransferFragment
) : (List<CountryItem>) -> Unit {
    override fun invoke(updatedList: List<CountryItem>) {
        fragment.phoneInputView.setCountryList(
            updatedList = updatedList,
            onItemClick = CountrySelectedHandler(fragment),
            onClickCheckPhone = TransferSubmitAction(fragment)
        )
    }
}
