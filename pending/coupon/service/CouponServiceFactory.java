package coupon.service;

import app.renrovex.PromotionSpHelper;
import app.handlers.IdManager;

import binding.InstanceFactory;
import inject.InstanceProvider;

import com.torlanix.module.coupon.service.CouponApi;
import com.torlanix.module.coupon.service.CouponService;

public final class CouponServiceFactory implements InstanceFactory {

    /**
     * Providers are read in get(), not in the constructor.
     */
    public final InstanceProvider<CouponApi> couponServiceProvider;
    public final InstanceProvider<PromotionSpHelper> memberProvider;
    public final InstanceProvider<ECouponStatusRepo> couponRepoProvider;
    public final InstanceProvider<Integer> pageSizeProvider;
    public final InstanceProvider<IdManager> accountProvider;

    public CouponServiceFactory(
            InstanceProvider<CouponApi> couponServiceProvider,
            InstanceProvider<PromotionSpHelper> memberProvider,
            ECouponStatusRepoFactory couponRepoProvider,
            InstanceProvider<Integer> pageSizeProvider,
            InstanceProvider<IdManager> accountProvider) {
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
        PromotionSpHelper member = this.memberProvider.get();
        ECouponStatusRepo repo = this.couponRepoProvider.get();
        int pageSize = this.pageSizeProvider.get();
        IdManager account = this.accountProvider.get();
        return new CouponService(api, member, repo, pageSize, account);
    }
}
