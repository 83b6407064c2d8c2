/*
 * Marks one country as selected by rebuilding the view model's countryItems into
 * updatedCountryItems, copying every field of each item.
 */
package coupon.transfer.ui

import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import coupon.transfer.model.CountryItem

class CountrySelectedHandler(
    val fragment: CouponTransferFragment
) : (CountryItem) -> Unit {
    override fun invoke(selectedItem: CountryItem) {
        with(fragment.viewModel) {
            // If countryItems holds null, the result is an empty list; with ids 1, 2 and 3 and a
            // tap on 2, only the second copy gets isSelected true.
            updatedCountryItems.value = countryItems.value?.map {
                CountryItem(
                    id = it.id,
                    displayCountryCode = it.displayCountryCode,
                    aliasCode = it.aliasCode,
                    englishName = it.englishName,
                    name = it.name,
                    countryCode = it.countryCode,
                    isSelected = it.id == selectedItem.id
                )
            } ?: emptyList()
        }
    }
}
