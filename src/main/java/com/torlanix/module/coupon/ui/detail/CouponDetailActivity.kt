/*
 * Builds the detail screen's component in onCreate, shows its view, then gives that view the
 * presenter made from the same component. onStart asks the presenter to load and logs a view each
 * time the screen becomes visible. onDestroy ends the presenter's subscriptions before the
 * activity is torn down.
 */
package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coupon.detail.CouponDetailPresenter
import app.coupon.detail.CouponDetailView2
import app.singleton.CouponAppComponent
import app.singleton.CouponDataComponent
import app.singleton.ServiceHolder
import com.torlanix.base.config.AppConfig
import coupondetail.CouponDetailModule

/**
 * A coupon's detail page (route ECouponDetailActivity): extras couponId (a number, or its text as
 * the start command gives it), and from, the page that opened it. Its view and presenter come from
 * the coupon graph's CouponDataComponent. It loads again when the member comes back to it, e.g. after signing in.
 */
class CouponDetailActivity : AppCompatActivity() {
    lateinit var detailView: CouponDetailView2
    lateinit var presenter: CouponDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A long extra of 0 counts as missing, so the text extra is tried: "123" gives 123, and a
        // missing or non-numeric text gives 0. ServiceHolder.component must be a
        // CouponAppComponent or the cast throws.
        val component = CouponDataComponent(
            (ServiceHolder.component as CouponAppComponent).couponAppComponent,
            CouponDetailModule(),
            this,
            intent.getLongExtra("couponId", 0L).takeIf { it != 0L } ?: intent.getStringExtra("couponId")?.toLongOrNull() ?: 0L,
            AppConfig.getShopId().toLong(),
            intent.getStringExtra("from").orEmpty(),
        )
        // The view is created and placed first; the presenter is set on it afterwards.
        detailView = component.viewProvider.get()
        setContentView(detailView)
        presenter = component.presenterProvider.get()
        detailView.presenter = presenter
    }

    override fun onStart() {
        super.onStart()
        // Loading here rather than in onCreate refetches whenever the screen returns to view.
        presenter.loadCouponDetail()
        detailView.trackDetailView()
    }

    override fun onDestroy() {
        // The presenter's subscriptions are cleared with the screen.
        presenter.disposables.clear()
        super.onDestroy()
    }
}
