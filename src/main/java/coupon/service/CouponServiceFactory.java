/*
 * Dagger factory that assembles a CouponService from five providers, passing the api, preferences,
 * status repo, channel id and id manager in that constructor order. The status repo provider must
 * be an ECouponStatusRepoFactory, so the repo comes from that factory's get.
 */
package coupon.service;

import app.renrovex.PromotionSPHelper;
import app.handlers.IdManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.torlanix.module.coupon.service.CouponApi;
import com.torlanix.module.coupon.service.CouponService;

public final class CouponServiceFactory implements Factory {

    /**
     * Despite its name, this supplies the CouponApi that becomes the service's first argument.
     */
    public final Provider<CouponApi> couponServiceProvider;
    public final Provider<PromotionSPHelper> preferencesProvider;
    public final Provider<ECouponStatusRepo> couponRepoProvider;
    /**
     * Supplies the channel id passed to the service as its fourth argument.
     */
    public final Provider<Integer> channelIdProvider;
    public final Provider<IdManager> idManagerProvider;

    public CouponServiceFactory(
            Provider<CouponApi> couponServiceProvider,
            Provider<PromotionSPHelper> preferencesProvider,
            ECouponStatusRepoFactory couponRepoProvider,
            Provider<Integer> channelIdProvider,
            Provider<IdManager> idManagerProvider) {
        super();
        this.couponServiceProvider = couponServiceProvider;
        this.preferencesProvider = preferencesProvider;
        this.couponRepoProvider = couponRepoProvider;
        this.channelIdProvider = channelIdProvider;
        this.idManagerProvider = idManagerProvider;
    }

    /**
     * Each call reads every provider again and builds a new CouponService; nothing is cached.
     * channelIdProvider must not return null, since the Integer is unboxed to int.
     */
    @Override
    public final Object get() {
        CouponApi api = this.couponServiceProvider.get();
        PromotionSPHelper preferences = this.preferencesProvider.get();
        // ECouponStatusRepoFactory builds a fresh repo on each call, so two services built here
        // never share a status repo.
        ECouponStatusRepo repo = this.couponRepoProvider.get();
        int channelId = this.channelIdProvider.get();
        IdManager idManager = this.idManagerProvider.get();
        return new CouponService(api, preferences, repo, channelId, idManager);
    }
}
