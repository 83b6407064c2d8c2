package com.torlanix.module.coupon.ui.list

import androidx.fragment.app.FragmentActivity
import com.torlanix.module.coupon.service.CouponRepository
import coupon.service.CouponAnalytics
import dagger.internal.Factory
import javax.inject.Provider
import presenter.CouponPresenter

/** Makes the coupon list's presenter in its activity, logging to the app's coupon analytics. */
class CouponListPresenterFactory(
    private val activityProvider: Provider<*>,
    private val analyticsProvider: Provider<CouponAnalytics>,
    @Suppress("unused") private val repositoryProvider: Provider<CouponRepository>,
    private val adapterFactoryProvider: Provider<*>,
) : Factory<CouponListPresenter> {
    override fun get(): CouponListPresenter = CouponListPresenter(
        activityProvider.get() as FragmentActivity,
        analyticsProvider.get(),
        CouponPresenter(),
        adapterFactoryProvider.get() as CouponListPresenter.CouponListAdapterFactory,
    )
}
