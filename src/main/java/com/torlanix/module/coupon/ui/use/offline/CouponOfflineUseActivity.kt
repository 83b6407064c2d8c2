package com.torlanix.module.coupon.ui.use.offline

import android.app.AlertDialog
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.coupon.offlineuse.CouponBarcodeObserver
import app.coupon.offlineuse.CouponOfflineUseDisplayObserver
import app.coupon.offlineuse.CouponVerifiedInfoObserver
import app.coupon.offlineuse.LoadingStateObserver
import com.torlanix.R
import com.torlanix.module.coupon.service.CouponVerifyException
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import kotlinx.coroutines.launch

/**
 * A member's coupon used in a store (route CouponOfflineUseActivity, extras couponId and
 * memberCouponId): the barcode the cashier scans, whether the store has taken it (checked again
 * each time the page shows), and why it can't be used.
 */
class CouponOfflineUseActivity : AppCompatActivity() {
    /** The page's settings: the shop sets no round merchant logo for coupons, so none shows. */
    class Config {
        fun getCouponRoundMerchantLogoUrl(): String? = null
    }

    class ConfigProvider(val config: Config = Config())

    val configProvider = ConfigProvider()

    val couponOfflineUseLayout = lazy { CouponOfflineUseLayout(this) }
    var loadingView: View? = null

    private fun id(key: String): Long = intent.getLongExtra(key, 0L).takeIf { it != 0L } ?: intent.getStringExtra(key)?.toLongOrNull() ?: 0L

    val viewModel: CouponOfflineUseViewModel by viewModels {
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                CouponOfflineUseViewModel(CouponOfflineUseActivityInfo(id("couponId"), id("memberCouponId"))) as T
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.coupon_use_in_store)
        loadingView = ProgressBar(this)
        setContentView(FrameLayout(this).apply {
            addView(couponOfflineUseLayout.value)
            addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })
        val display = CouponOfflineUseDisplayObserver(this)
        val barcode = CouponBarcodeObserver(this)
        val verified = CouponVerifiedInfoObserver(this)
        val loading = LoadingStateObserver(this)
        viewModel.displayData.observe(this) { display(it) }
        viewModel.barcodeInfo.observe(this) { if (it != null) barcode(it) }
        viewModel.verifiedInfo.observe(this) { verified(it) }
        viewModel.loadingState.observe(this) { loading(it) }
        viewModel.verifyError.observe(this) { showError(it) }
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launch { viewModel.fetchCouponData(false) }
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    /** Shows message, then closes the page. */
    fun finishWithErrorMessage(message: String) {
        AlertDialog.Builder(this).setMessage(message).setCancelable(false)
            .setPositiveButton(android.R.string.ok) { _, _ -> finish() }
            .show()
    }

    /** A coupon whose data could not be had may be asked for again; any other error closes the page. */
    private fun showError(error: CouponVerifyException?) {
        error ?: return
        hideLoading()
        when (error.errorType) {
            CouponVerifyException.ErrorType.GET_DATA_ERROR -> AlertDialog.Builder(this)
                .setMessage(R.string.coupon_offline_error_data_error_msg)
                .setNegativeButton(android.R.string.cancel) { _, _ -> finish() }
                .setPositiveButton(R.string.coupon_common_error_retry) { _, _ -> lifecycleScope.launch { viewModel.fetchCouponData(true) } }
                .show()
            CouponVerifyException.ErrorType.OVER_USE_DATE -> finishWithErrorMessage(getString(R.string.coupon_offline_error_over_use_date_msg))
            CouponVerifyException.ErrorType.COUPON_TYPE_UNKNOWN -> finishWithErrorMessage(getString(R.string.coupon_unknown_type_dialog_msg))
            CouponVerifyException.ErrorType.UNKNOWN_WITH_DISPLAY_CODE ->
                finishWithErrorMessage(getString(R.string.coupon_offline_error_system_error_msg) + "(${error.displayCode})")
            else -> finishWithErrorMessage(getString(R.string.coupon_offline_error_system_error_msg))
        }
    }
}
