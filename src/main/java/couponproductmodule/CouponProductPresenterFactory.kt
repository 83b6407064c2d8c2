/*
 * Builds the coupon products page's presenter on each get, with a new CouponManager every time.
 * The untyped providers are cast to what the presenter takes, so a provider giving another type
 * makes get throw.
 */
package couponproductmodule

import app.coupon.presenter.CouponProductPresenter
import com.torlanix.module.coupon.service.CouponManager
import com.torlanix.module.coupon.service.CouponRepository
import couponcore.CouponServiceParams
import dagger.internal.Factory
import javax.inject.Provider
import util.CompositeDisposableHelper

/**
 * Makes the presenter of a coupon's products page: the app's coupon repository, the page's
 * subscriptions, what opened it (title), the coupon (productId) and the shop (brandId).
 */
class CouponProductPresenterFactory(
    private val repositoryProvider: Provider<CouponRepository>,
    private val disposablesProvider: Provider<*>,
    private val titleProvider: Provider<*>,
    private val productIdProvider: Provider<*>,
    private val shopProvider: Provider<*>,
    @Suppress("unused") private val serviceParams: CouponServiceParams,
) : Factory<CouponProductPresenter> {
    /**
     * Arguments follow the presenter's order, not the providers', with the repository last. An
     * empty title is passed as null: "" becomes null, while "Sale" stays "Sale".
     */
    override fun get(): CouponProductPresenter = CouponProductPresenter(
        CouponManager(),
        disposablesProvider.get() as CompositeDisposableHelper,
        (titleProvider.get() as String).ifEmpty { null },
        productIdProvider.get() as Long,
        shopProvider.get() as Long,
        repositoryProvider.get(),
    )
}
