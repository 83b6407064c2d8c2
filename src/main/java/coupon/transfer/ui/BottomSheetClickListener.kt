package coupon.transfer.ui

import android.view.View
import com.torlanix.module.coupon.uiv2.transfer.CouponTransferFragment
import app.account.view.LoginViewImpl

/**
 * Click handler chosen by type; target must be a CouponTransferFragment for 0 and a LoginViewImpl
 * otherwise.
 */
class BottomSheetClickListener(
    val target: Any,
    val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val fragment = target as CouponTransferFragment
                fragment.dismiss()
            }

            else -> {
                val view = target as LoginViewImpl
                // The phone input leaves its error state before the number is signed in with.
                view.phoneNumberInput.reset()
                val presenter = view.presenter
                val listener = com.facebook.login.widget.c_2(presenter)
                presenter.phoneNumberInputPresenter.let {
                    // The listener is set before the number is handed on, so it has one to reach.
                    it.setCountrySelectListener(listener)
                    it.onCountryCodeClick()
                }
            }
        }
    }
}
