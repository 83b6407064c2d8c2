package coupon.service;

import app.renrovex.PromotionSPHelper;
import app.handlers.IdManager;

import dagger.internal.Factory;
import javax.inject.Provider;

import com.torlanix.module.coupon.service.CouponApi;
import com.torlanix.module.coupon.service.CouponService;

public final class CouponServiceFactory implements Factory {

    /**
     * Providers are read in get(), not in the constructor.
     */
    public final Provider<CouponApi> couponServiceProvider;
    public final Provider<PromotionSPHelper> memberProvider;
    public final Provider<ECouponStatusRepo> couponRepoProvider;
    public final Provider<Integer> pageSizeProvider;
    public final Provider<IdManager> accountProvider;

    public CouponServiceFactory(
            Provider<CouponApi> couponServiceProvider,
            Provider<PromotionSPHelper> memberProvider,
            ECouponStatusRepoFactory couponRepoProvider,
            Provider<Integer> pageSizeProvider,
            Provider<IdManager> accountProvider) {
        super();
        this.couponServiceProvider = couponServiceProvider;
        this.memberProvider = memberProvider;
        this.couponRepoProvider = couponRepoProvider;
        this.pageSizeProvider = pageSizeProvider;
        this.accountProvider = accountProvider;
    }

    /**
     * Each call reads every provider again and builds a new CouponService; nothing is cached.
     * pageSizeProvider must not return null, since the Integer is unboxed to int.
     */
    @Override
    public final Object get() {
        CouponApi api = this.couponServiceProvider.get();
        PromotionSPHelper member = this.memberProvider.get();
        ECouponStatusRepo repo = this.couponRepoProvider.get();
        int pageSize = this.pageSizeProvider.get();
        IdManager account = this.accountProvider.get();
        return new CouponService(api, member, repo, pageSize, account);
    }
}
