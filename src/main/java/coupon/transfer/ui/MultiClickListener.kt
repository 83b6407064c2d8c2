/*
 * One click listener whose type picks both the target and the action. Type 0 submits the coupon
 * transfer fragment's current phone input to its view model. Type 1 opens PrivacyFragment from a
 * login view's host activity. Any other type opens ShopInformationTabFragment on its customer
 * service tab from a progress view's activity.
 */
package coupon.transfer.ui

import android.os.Bundle
import android.view.View
import androidx.fragment.app.FragmentActivity
import app.account.view.LoginViewImpl
import navigator.ActivityNavigator
import app.progress.ProgressView
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import com.torlanix.shopinformation.ShopInformationTabFragment
import com.torlanix.utils.AppUtils
import com.torlanix.web.PrivacyFragment

class MultiClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        // Each branch casts target without a check, so a target that does not match its type
        // throws ClassCastException.
        when (type) {
            0 -> {
                val fragment = target as CouponTransferFragment
                fragment.viewModel.submitInput(fragment.phoneInputView.currentInput)
            }

            1 -> {
                val view = target as LoginViewImpl
                val activity: FragmentActivity = view.hostActivity
                val bundle = Bundle()
                AppUtils.buildNavigator(PrivacyFragment::class.java, bundle).start(activity)
            }

            else -> {
                val view = target as ProgressView
                val bundle = Bundle()
                bundle.putString(
                    "shop_information_default_tab",
                    "shop_information_type_customer_service"
                )
                val navigator = ActivityNavigator.of(ShopInformationTabFragment::class.java)
                navigator.bundle = bundle
                navigator.start(view.activity)
            }
        }
    }
}
