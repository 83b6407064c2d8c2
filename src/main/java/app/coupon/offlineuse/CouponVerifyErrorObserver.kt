/*
 * Turns a verification error emitted to the activity into user feedback. Most error types load a
 * localized message and close the activity through finishWithErrorMessage. A data-fetch error
 * keeps the activity open and shows a dialog instead. Null emissions are ignored.
 */
package app.coupon.offlineuse

import android.app.AlertDialog
import base.R as BaseR
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.ui.use.offline.CouponOfflineUseActivity
import coupon.R

class CouponVerifyErrorObserver(
    private val activity: CouponOfflineUseActivity
) : (CouponVerifyException?) -> Unit {
    override fun invoke(error: CouponVerifyException?) {
        error?.let {
            // The loading view is hidden before any branch, so it disappears whether the activity
            // then closes, shows a dialog or does nothing.
            activity.hideLoading()
            when (error.errorType) {
                CouponVerifyException.ErrorType.COUPON_TYPE_UNKNOWN -> {
                    val message =
                        activity.baseContext.getString(
                            BaseR.string.coupon_unknown_type_dialog_msg
                        )
                    activity.finishWithErrorMessage(message)
                }
                CouponVerifyException.ErrorType.OVER_USE_DATE -> {
                    val message =
                        activity.baseContext.getString(
                            R.string.coupon_offline_error_over_use_date_msg
                        )
                    activity.finishWithErrorMessage(message)
                }
                CouponVerifyException.ErrorType.UNKNOWN_WITH_DISPLAY_CODE -> {
                    val message =
                        activity.baseContext.getString(R.string.coupon_offline_error_system_error_msg)
                    // The display code is appended in parentheses: with message "M" and
                    // displayCode 42, the activity finishes with "M(42)".
                    val errorMessage = "$message(${error.displayCode})"
                    activity.finishWithErrorMessage(errorMessage)
                }
                // System and unknown errors share the same system-error text but, unlike the
                // branch above, add no display code.
                CouponVerifyException.ErrorType.SYSTEM_ERROR,
                CouponVerifyException.ErrorType.UNKNOWN -> {
                    val message =
                        activity.baseContext.getString(R.string.coupon_offline_error_system_error_msg)
                    activity.finishWithErrorMessage(message)
                }
                // Only this branch leaves the activity running. Cancel goes through
                // DialogActionHandler with action 0, which finishes the activity. Retry goes
                // through RetryOrLoginClickListener with action 0, which relaunches
                // fetchCouponData(true) on the view model.
                CouponVerifyException.ErrorType.GET_DATA_ERROR -> {
                    activity.hideLoading()
                    AlertDialog.Builder(activity).setMessage(R.string.coupon_offline_error_data_error_msg)
                        .setNegativeButton(BaseR.string.cancel, DialogActionHandler(activity, 0))
                        .setPositiveButton(
                            R.string.coupon_common_error_retry,
                            RetryOrLoginClickListener(activity, 0)
                        ).show()
                }
                else -> {}
            }
        }
    }
}
