/*
 * Shows a member's coupon for use at a store, built in code from a CouponOfflineUseLayout with a
 * centred progress bar over it. The coupon ids come from the intent extras and feed a lazily built
 * CouponOfflineUseComponent, whose use case backs the CouponOfflineUseViewModel. onCreate connects
 * each of the view model's LiveData to an observer class that updates the page, and onResume asks
 * the view model to fetch again. A separate Rx Single looks up a partner's page and code, and
 * onDestroy clears it.
 */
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
import androidx.lifecycle.lifecycleScope
import app.coupon.offlineuse.CouponBarcodeObserver
import app.norvabex.ActionClickListener
import app.norvabex.DialogClickListener
import coupon.service.CouponOuterUrlSubscriber
import io.reactivex.Single
import io.reactivex.disposables.CompositeDisposable
import reporting.ErrorReporter
import app.coupon.offlineuse.CouponOfflineUseVMFactory
import app.coupon.offlineuse.CouponVerifyErrorObserver
import app.singleton.CouponAppComponent
import app.singleton.CouponOfflineUseBuilder
import app.singleton.CouponOfflineUseComponent
import app.singleton.ServiceHolder
import com.google.common.collect.ImmutableMap
import javax.inject.Provider
import app.coupon.offlineuse.CouponOfflineUseDisplayObserver
import app.coupon.offlineuse.CouponVerifiedInfoObserver
import app.coupon.offlineuse.LoadingStateObserver
import com.torlanix.R
import com.torlanix.module.coupon.ui.use.offline.wrapper.CouponOfflineUseActivityInfo
import kotlinx.coroutines.launch

/**
 * A member's coupon used in a store (route CouponOfflineUseActivity, extras couponId and
 * memberCouponId): the barcode the cashier scans, whether the store has taken it (checked again
 * each time the page shows), and why it can't be used (CouponVerifyErrorObserver). Its view model runs
 * the coupon graph's CouponOfflineUseComponent use case.
 */
class CouponOfflineUseActivity : AppCompatActivity() {
    /** The page's settings: the shop sets no round merchant logo for coupons, so none shows. */
    class Config {
        fun getCouponRoundMerchantLogoUrl(): String? = null
    }

    class ConfigProvider(val config: Config = Config())

    /**
     * Gives the observers the page's config: no round merchant logo.
     */
    val configProvider = ConfigProvider()

    /**
     * Lazy, so the layout is made on its first use in onCreate, after the activity has a context.
     */
    val couponOfflineUseLayout = lazy { CouponOfflineUseLayout(this) }
    var loadingView: View? = null

    /**
     * Reads an extra as a long first and, if that gives 0, as a numeric string: "88" gives 88. A
     * missing or unparsable value gives 0.
     */
    private fun id(key: String): Long = intent.getLongExtra(key, 0L).takeIf { it != 0L } ?: intent.getStringExtra(key)?.toLongOrNull() ?: 0L

    /** The page's part of the coupon graph: its use case over the member's copy the extras name. */
    private val component by lazy {
        // Both ids come from the extras; a missing one becomes 0.
        val builder = CouponOfflineUseBuilder().apply { activityInfo = CouponOfflineUseActivityInfo(id("couponId"), id("memberCouponId")) }
        CouponOfflineUseComponent((ServiceHolder.component as CouponAppComponent).couponAppComponent, builder.activityInfo, builder.displayData)
    }

    val viewModel: CouponOfflineUseViewModel by viewModels {
        // The factory knows only CouponOfflineUseViewModel's class. Its provider's first call
        // builds the component through the lazy above.
        CouponOfflineUseVMFactory(ImmutableMap.of(CouponOfflineUseViewModel::class.java, Provider<ViewModel> { CouponOfflineUseViewModel(component.useCase) }))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.coupon_use_in_store)
        loadingView = ProgressBar(this)
        setContentView(FrameLayout(this).apply {
            addView(couponOfflineUseLayout.value)
            // The progress bar is centred over the layout; hideLoading removes it.
            addView(loadingView, FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        })
        couponOfflineUseLayout.value.closeButton.setOnClickListener(ActionClickListener(this, 1))
        val display = CouponOfflineUseDisplayObserver(this)
        val barcode = CouponBarcodeObserver(this)
        val verified = CouponVerifiedInfoObserver(this)
        val loading = LoadingStateObserver(this)
        viewModel.displayData.observe(this) { display(it) }
        // Null barcode values are skipped, so the last barcode shown stays on the page.
        viewModel.barcodeInfo.observe(this) { if (it != null) barcode(it) }
        viewModel.verifiedInfo.observe(this) { verified(it) }
        viewModel.loadingState.observe(this) { loading(it) }
        val error = CouponVerifyErrorObserver(this)
        viewModel.verifyError.observe(this) { error(it) }
        // A coupon used at a partner's system also shows its code there and the partner's page.
        outerUse.add(Single.create(CouponOuterUrlSubscriber(id("couponId"))).subscribe(
            { (url, code) -> couponOfflineUseLayout.value.setOuterUse(url, code) },
            { ErrorReporter.report(it) },
        ))
    }

    /**
     * Property initialisers run when the activity is constructed, so this exists before onCreate
     * adds to it, even though it is declared below onCreate.
     */
    private val outerUse = CompositeDisposable()

    override fun onDestroy() {
        // Clearing disposes the outer-use lookup, so a late answer never reaches a destroyed
        // layout.
        outerUse.clear()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Runs in the activity's lifecycle scope, so a fetch still running is cancelled when the
        // activity is destroyed.
        lifecycleScope.launch { viewModel.fetchCouponData(false) }
    }

    fun hideLoading() {
        loadingView?.visibility = View.GONE
    }

    /** Shows message, then closes the page. */
    fun finishWithErrorMessage(message: String) {
        // The dialog can't be cancelled, so the only way out is OK, handled by DialogClickListener
        // case 1.
        AlertDialog.Builder(this).setMessage(message).setCancelable(false)
            .setPositiveButton(android.R.string.ok, DialogClickListener(this, 1))
            .show()
    }
}
