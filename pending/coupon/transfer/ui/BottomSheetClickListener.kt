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
                // The phone input is reset before the presenter reloads, so the reload starts from
                // an empty field.
                view.phoneNumberInput.reset()
                val presenter = view.presenter
                val listener = com.facebook.login.widget.c_2(presenter)
                presenter.phoneNumberInputPresenter.let {
                    // The callback is set before load so the load result has a listener to reach.
                    it.setCallback(listener)
                    it.load()
                }
            }
        }
    }
}
