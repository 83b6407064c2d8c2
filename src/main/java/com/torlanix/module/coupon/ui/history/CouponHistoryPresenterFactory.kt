/*
 * Builds a new history presenter on each get, casting its untyped providers' values.
 */
package com.torlanix.module.coupon.ui.history

import android.app.Activity
import dagger.internal.Factory
import javax.inject.Provider

/** Makes the coupon history's presenter: its activity and the factory of its list's adapter. */
class CouponHistoryPresenterFactory(
    private val activityProvider: Provider<*>,
    private val adapterFactoryProvider: Provider<*>,
) : Factory<CouponHistoryPresenter> {
    /**
     * A provider yielding another type fails here with ClassCastException.
     */
    override fun get(): CouponHistoryPresenter = CouponHistoryPresenter(
        activityProvider.get() as Activity,
        adapterFactoryProvider.get() as CouponHistoryPresenter.CouponHistoryAdapterFactory,
    )
}
