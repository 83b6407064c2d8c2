/*
 * A Dagger factory for CouponService that delegates to one CouponServiceFactory made per instance.
 * The API service and PromotionSPHelper are passed as lambdas, so they are looked up from
 * AppConfig and TorlaNixApiClient whenever the inner factory calls them.
 */
package couponcore

import app.handlers.IdManager
import app.renrovex.PromotionSPHelper
import com.torlanix.base.config.AppConfig
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.retrofit.TorlaNixApiClient
import com.torlanix.module.coupon.service.CouponService
import coupon.service.CouponServiceFactory
import dagger.internal.Factory
import javax.inject.Provider
import prefs.CouponHomePrefs

/**
 * Makes a screen's CouponService from the app component's providers through CouponServiceFactory:
 * the shop's coupon API, the app's promotion flags, the status repository of tokenProvider, the
 * channel of intProvider and the ids of idManagerProvider.
 */
class CouponServiceParams(
    @JvmField val couponRepositoryProvider: Provider<CouponRepository>,
    @JvmField val homePrefsProvider: Provider<CouponHomePrefs>,
    @JvmField val tokenProvider: TokenProvider,
    @JvmField val intProvider: Provider<Int>,
    @JvmField val idManagerProvider: Provider<IdManager>,
) : Factory<CouponService> {
    /**
     * tokenProvider contributes its ECouponStatusRepoFactory, so the status repository is made
     * under that provider's string.
     */
    private val factory = CouponServiceFactory(
        { TorlaNixApiClient.instance.eCouponService },
        { PromotionSPHelper(AppConfig.context) },
        tokenProvider.factory,
        intProvider,
        idManagerProvider,
    )

    /**
     * The inner factory's result is cast; anything but a CouponService throws ClassCastException.
     */
    override fun get(): CouponService = factory.get() as CouponService
}
