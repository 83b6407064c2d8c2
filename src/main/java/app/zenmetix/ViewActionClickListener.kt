/*
 * Click handler whose integer type picks the action. Type 0 hides a frame layout by setting it
 * GONE, and any other type asks the wallet OTP fragment's view model to request an SMS code.
 */
package app.zenmetix

import android.view.View
import android.widget.FrameLayout
import com.payments91app.sdk.wallet.WalletOtpFragment

class ViewActionClickListener(
    private val target: Any,
    private val type: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        when (type) {
            0 -> {
                val binder = target as FrameLayout
                binder.setVisibility(View.GONE)
            }
            else -> {
                val paymentActivity = target as WalletOtpFragment
                paymentActivity.viewModel.requestSmsCode()
            }
        }
    }
}
