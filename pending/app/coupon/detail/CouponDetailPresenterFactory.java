package app.coupon.detail;

import android.content.Context;

import app.singleton.ContextProvider;

import com.torlanix.base.config.ConfigManager;
import com.torlanix.module.coupon.service.CouponManager;
import com.torlanix.module.coupon.service.CouponService;

import coupon.service.CouponManagerFactory;
import disposable.CompositeDisposableHelper;

/**
 * Builds a CouponDetailPresenter from providers; every get call makes a new presenter.
 */
public final class CouponDetailPresenterFactory implements bs.b_2 {
    public final CouponDetailModule            module;
    public final hs.a_2<CouponDetailView2>            viewProvider;
    public final hs.a_2<Context>                contextProvider;
    public final hs.a_2<CouponService>      couponServiceProvider;
    public final hs.a_2<Long>                        couponIdProvider;
    public final hs.a_2<Long>                        couponStoreIdProvider;
    public final hs.a_2<String>                      fromProvider;
    public final hs.a_2<CouponManager> couponManagerProvider;

    /**
     * The store id provider and the manager factory are typed concretely but stored as providers.
     */
    public CouponDetailPresenterFactory(CouponDetailModule couponDetailModule, hs.a_2 viewProvider, ContextProvider contextProvider, hs.a_2 couponServiceProvider, hs.a_2 couponIdProvider, bs.c_2 couponStoreIdProvider, hs.a_2 fromProvider, CouponManagerFactory couponManagerFactory) {
        this.module = couponDetailModule;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.couponServiceProvider = couponServiceProvider;
        this.couponIdProvider = couponIdProvider;
        this.couponStoreIdProvider = couponStoreIdProvider;
        this.fromProvider = fromProvider;
        this.couponManagerProvider = couponManagerFactory;
    }

    @Override
    public final Object get() {
        CouponDetailModule couponDetailModule = this.module;
        CouponDetailView2 view = this.viewProvider.get();
        Context context = this.contextProvider.get();
        CouponService couponService = this.couponServiceProvider.get();
        // Unboxing the id providers throws if either supplies null.
        long longValue = this.couponIdProvider.get().longValue();
        long longValue2 = this.couponStoreIdProvider.get().longValue();
        String str = this.fromProvider.get();
        CouponManager couponManager = this.couponManagerProvider.get();
        // Throws if the module is null, before any construction.
        couponDetailModule.getClass();
        // Each presenter gets its own disposable helper and config manager.
        return new CouponDetailPresenter(context, view, new CompositeDisposableHelper(), couponService, longValue, longValue2, str, couponManager, new ConfigManager(context));
    }
}
