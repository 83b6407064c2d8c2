/*
 * Builds a new list presenter on each get, mostly from providers. The activity and the adapter
 * factory come from untyped providers and are cast, so a wrong type throws ClassCastException.
 */
package com.torlanix.module.coupon.ui.list

import androidx.fragment.app.FragmentActivity
import com.torlanix.base.config.CouponType
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.CouponService
import coupon.service.CouponAnalytics
import dagger.internal.Factory
import javax.inject.Provider
import presenter.CouponPresenter

/** Makes the coupon list's presenter in its activity, logging to the app's coupon analytics, with the coupon service and the list's type. */
class CouponListPresenterFactory(
    private val activityProvider: Provider<*>,
    private val analyticsProvider: Provider<CouponAnalytics>,
    @Suppress("unused") private val repositoryProvider: Provider<CouponRepository>,
    private val adapterFactoryProvider: Provider<*>,
    private val couponServiceProvider: Provider<CouponService>,
    private val configProvider: Provider<CouponType>,
) : Factory<CouponListPresenter> {
    /**
     * Each call makes a new presenter with its own new CouponPresenter; analytics, service and
     * coupon type come from their providers.
     */
    override fun get(): CouponListPresenter = CouponListPresenter(
        activityProvider.get() as FragmentActivity,
        analyticsProvider.get(),
        CouponPresenter(),
        adapterFactoryProvider.get() as CouponListPresenter.CouponListAdapterFactory,
        couponServiceProvider.get(),
        configProvider.get(),
    )
}
