/*
 * Dispatches a click by an integer action code to one of five unrelated targets. Code 0 reloads
 * coupon detail, 1 recomputes a quick-checkout total, 2 applies a search filter with the chosen
 * category, 3 opens the system notification settings, and any other code confirms a wallet dialog.
 * Each branch casts target to the type it expects. If a target is paired with the wrong code, the
 * cast throws ClassCastException only when the view is clicked.
 */
package app.coupon.presenter

import android.content.Intent
import android.view.View
import categoryfilter.SearchFilterController
import com.torlanix.module.coupon.ui.product.CouponProductFragment
import com.torlanix.module.shoppingcart.ui.quickcheckout.QuickCheckoutOrderInfoPopup
import com.torlanix.search.result.filter.SearchFilterBottomSheetDialogFragment
import com.payments91app.sdk.wallet.WalletDialog
import filterstate.FilterEffect
import filterstate.FilterStateHolder
import ui.trace.TraceNotificationHeader
import productcard.ProductCardConfig
import searchfilter.FilterOption

/** Click handler shared by several screens; [action] selects how [target] is handled. */
class CouponClickListener(private val target: Any?, private val action: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> {
                val fragment = target as CouponProductFragment
                fragment.getPresenter().loadCouponDetail(false)
                return
            }

            1 -> {
                val popup = target as QuickCheckoutOrderInfoPopup
                val viewModel = popup.getViewModel()
                // The statistics are recomputed with a null argument and posted through
                // LiveData.postValue. Observers then get the new total on the main thread, even if
                // the click is handled on another thread.
                viewModel.totalAmount.postValue(viewModel.getStatisticsInfo(null))

                return
            }

            2 -> {
                val fragment = target as SearchFilterBottomSheetDialogFragment
                val holder: FilterStateHolder? = fragment.filterStateHolder
                // If there is no state holder, or the current effect is not a FilterOption,
                // nothing is applied, but the sheet still dismisses at the end.
                val effect: FilterEffect? = holder?.currentEffect()
                (effect as? FilterOption)?.let {
                    val controller: SearchFilterController? = fragment.filterController
                    val categoryId = controller?.categoryState?.value?.selectedItem?.id
                    val viewModel = fragment.viewModel
                    // The current option is copied with only shopCategoryId replaced: it becomes
                    // the selected category, or 0 when none is selected.
                    viewModel.applyFilterOption(
                        FilterOption(
                            minPrice = it.minPrice,
                            maxPrice = it.maxPrice,
                            payAndShippingType = it.payAndShippingType,
                            payTypes = it.payTypes,
                            shippingTypes = it.shippingTypes,
                            isPreciseSearch = it.isPreciseSearch,
                            shopCategoryId = categoryId ?: 0,
                            selectedTags = it.selectedTags
                        ),
                        ProductCardConfig(fragment.requireContext())
                    )
                }
                fragment.dismiss()
            }

            3 -> {
                val header = target as TraceNotificationHeader
                val context = header.context
                val intent = Intent()
                // Opens the platform's per-app notification settings for this package. When the
                // header has a channel id, the extra narrows the settings to that channel.
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS")
                intent.putExtra("android.provider.extra.APP_PACKAGE", header.context.packageName)
                header.notificationChannelId?.let {
                    intent.putExtra("android.provider.extra.CHANNEL_ID", it)
                }
                // The header's context need not be an Activity, and starting an activity from a
                // non-Activity context without NEW_TASK throws.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                context.startActivity(intent)
                return
            }

            else -> {
                val dialog = target as WalletDialog
                val onConfirm = dialog.onConfirm
                // The confirm callback is optional; the dialog dismisses whether or not it exists.
                if (onConfirm != null) {
                    onConfirm.invoke()
                }
                dialog.dismiss()
                return
            }
        }
    }
}
