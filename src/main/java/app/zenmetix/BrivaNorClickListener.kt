/*
 * Routes a click to one of three actions, chosen by the integer type given at construction, and
 * casts the untyped target to the class that action needs. Type 0 checks phone verification and
 * then opens the member binding screen. Type 1 opens the collected-coupon list. Every other value
 * collapses the other rows of a payment options view.
 */
package app.zenmetix

import android.os.Bundle
import android.view.View
import com.torlanix.base.router.args.coupon.CouponArgsBuilder
import com.torlanix.data.model.ecoupon.v2.CouponType
import com.torlanix.brivanor.memberbinding.MemberBindingFragment
import com.torlanix.brivanor.membersetting.BrivaNorSettingFragment
import com.torlanix.module.coupon.ui.point.PribeBexItem
import app.analytics.Analytics
import app.coupon.CouponTab
import ui.dialog.DialogUtils
import app.handlers.IdManager
import app.handlers.StringResources
import app.navigator.ActivityNavigator
import app.payment.views.PaymentOptionsView
import app.strings.ContentDescriptionStrings

class BrivaNorClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View) {
        // If type does not match the real class of target, the cast in that branch throws
        // ClassCastException.
        when (type) {
            0 -> {
                val fragment = target as BrivaNorSettingFragment
                val pvView = fragment.memberSettingFieldController.phoneVerifyView
                // A null verify view means there is no phone check to pass. Only a view that is
                // present but not verified shows the titled dialog, and the return then skips both
                // the analytics event and the navigation.
                if (pvView != null && !pvView.phoneVerifyPass) {
                    DialogUtils.showTitledDialog(
                        fragment.requireContext(),
                        fragment.requireContext().getString(StringResources.member_setting_verify_phone_before_get_location_member_info_title),
                        fragment.requireContext().getString(StringResources.member_setting_verify_phone_before_get_location_member_info_message),
                        null
                    )
                    return
                }
                // Fails fast if the field view has not been initialized yet
                fragment.memberSettingFieldView
                Analytics.getInstance().sendEvent(
                    fragment.getString(ContentDescriptionStrings.ga_category_ui_action),
                    fragment.getString(ContentDescriptionStrings.ga_action_location_member),
                    fragment.getString(ContentDescriptionStrings.ga_label_location_member_binding)
                )
                val binding = fragment.getActivity()
                val idManager = IdManager()
                // The member card id is widened with toLong and stored under a Long key in the
                // bundle that is handed to the navigator.
                val memberCardId = idManager.getMemberCardId()
                val bundle = Bundle()
                bundle.putLong("com.memberzonesetting.memberid", memberCardId.toLong())
                val navigator = ActivityNavigator.create(MemberBindingFragment::class.java)
                navigator.bundle = bundle
                navigator.start(binding)
            }
            1 -> {
                val pointItem = target as PribeBexItem
                val ctx = pointItem.context
                // Opens the coupon screen on the collected-coupon tab with coupon type All, using
                // the point item's own context for both the builder and open.
                CouponArgsBuilder(ctx)
                    .setTab(CouponTab.CollectedCouponList, CouponType.All)
                    .open(ctx, null)
            }
            else -> {
                val view = target as PaymentOptionsView
                view.collapseOtherRows(v)
            }
        }
    }
}
