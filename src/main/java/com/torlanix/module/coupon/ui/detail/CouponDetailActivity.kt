package com.torlanix.module.coupon.ui.detail

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.coupon.detail.CouponDetailPresenter
import app.coupon.detail.CouponDetailView2
import app.handlers.IdManager
import app.renrovex.PromotionSPHelper
import com.torlanix.base.config.AppConfig
import com.torlanix.module.coupon.service.CouponDetailFactory
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.retrofit.TorlaNixApiClient
import coupon.service.ECouponStatusRepo
import util.CompositeDisposableHelper

/**
 * A coupon's detail page (route ECouponDetailActivity): extras couponId (a number, or its text as
 * the start command gives it), and from, the page that opened it. It loads again when the member comes back to it, e.g. after signing in.
 */
class CouponDetailActivity : AppCompatActivity() {
    lateinit var detailView: CouponDetailView2
    lateinit var presenter: CouponDetailPresenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        detailView = CouponDetailView2(this)
        setContentView(detailView)
        val couponService = CouponService(
            TorlaNixApiClient.instance.eCouponService,
            PromotionSPHelper(this),
            ECouponStatusRepo(AppConfig.getStringConfig()),
            CHANNEL_APP,
            IdManager(),
        )
        presenter = CouponDetailPresenter(
            this,
            detailView,
            CompositeDisposableHelper(),
            CouponDetailFactory(),
            intent.getLongExtra("couponId", 0L).takeIf { it != 0L } ?: intent.getStringExtra("couponId")?.toLongOrNull() ?: 0L,
            AppConfig.getShopId().toLong(),
            intent.getStringExtra("from"),
            couponService,
            AppConfig,
        )
        detailView.presenter = presenter
        detailView.from = intent.getStringExtra("from")
    }

    override fun onStart() {
        super.onStart()
        presenter.loadCouponDetail()
        detailView.trackDetailView()
    }

    override fun onDestroy() {
        presenter.disposables.clear()
        super.onDestroy()
    }

    private companion object {
        /** Coupons collected in the app. */
        const val CHANNEL_APP = 1
    }
}
