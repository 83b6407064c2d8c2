/*
 * A Dagger factory that builds a new CouponRepository and its CouponService on every get. The
 * application context, API service and configuration values come from AppConfig and
 * TorlaNixApiClient.
 */
package couponcore

import app.handlers.IdManager
import app.handlers.MigrationPrefs
import app.renrovex.PromotionSPHelper
import com.torlanix.base.config.AppConfig
import com.torlanix.module.coupon.service.CouponRepository
import com.torlanix.module.coupon.service.CouponService
import com.torlanix.retrofit.TorlaNixApiClient
import coupon.service.ECouponStatusRepo
import dagger.internal.Factory
import javax.inject.Provider
import prefs.CouponHomePrefs

/** Makes the app's CouponRepository over a CouponService of the shop's coupon API, in the app's context. */
class CouponRepositoryFactory(
    private val migrationPrefsProvider: Provider<MigrationPrefs>,
    private val homePrefsProvider: Provider<CouponHomePrefs>,
) : Factory<CouponRepository> {
    /**
     * The ECouponStatusRepo is keyed by AppConfig.getStringConfig(), and the service gets
     * AppConfig.getIntConfig(). Both are read at call time, so each repository reflects the
     * configuration at its get.
     */
    override fun get(): CouponRepository = CouponRepository(
        AppConfig.context,
        CouponService(TorlaNixApiClient.instance.eCouponService, PromotionSPHelper(AppConfig.context), ECouponStatusRepo(AppConfig.getStringConfig()), AppConfig.getIntConfig(), IdManager()),
    )
}
