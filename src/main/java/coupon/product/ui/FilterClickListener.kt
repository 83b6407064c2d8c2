/*
 * The target is cast without a check according to kind, so a mismatched pair throws
 * ClassCastException on click. For the brand sheet, the steps run in order: dismiss, read the
 * current filter option, notify the callbacks, then send a filter event to analytics.
 */
package coupon.product.ui

import android.view.View
import analytics.Analytics
import com.torlanix.productbrand.category.ProductBrandFilterBottomSheetDialogFragment
import member.MemberPreferences
import salepage.filter.SalePageListFilterOption

/**
 * Click listener shared by two screens: [kind] 0 opens the coupon filter,
 * any other value applies the brand filter sheet's selection and tracks it.
 */
internal class FilterClickListener(
    private val target: Any,
    private val kind: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (kind) {
            0 -> {
                val holder = target as CouponEmptyStateViewHolder
                holder.callback?.onFilterClick()
            }
            else -> {
                val fragment = target as ProductBrandFilterBottomSheetDialogFragment
                // The sheet is dismissed before the option is read, so it closes even when no
                // option is applied.
                fragment.dismiss()
                val option = fragment.filterState?.currentOption()
                if (option is SalePageListFilterOption) {
                    fragment.callbacks.onFilterApply(option)
                    val analytics = Analytics.getInstance()
                    // A price bound that doesn't parse as a number is sent as null instead of
                    // failing. For example, "abc" gives null and "100" gives 100.0.
                    analytics.trackFilter(
                        option.primarySelection.toString(),
                        option.secondarySelection.toString(),
                        option.minPrice.toDoubleOrNull(),
                        option.maxPrice.toDoubleOrNull(),
                        fragment.brandId.toString(),
                        MemberPreferences(fragment.requireContext()).memberCode(),
                        null
                    )
                }
            }
        }
    }
}
