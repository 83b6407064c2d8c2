package app.coupon.detail;

import android.content.Context;

import app.singleton.ContextProvider;

import com.torlanix.base.config.AppConfig;
import com.torlanix.module.coupon.service.CouponDetailFactory;
import com.torlanix.module.coupon.service.CouponService;

import coupondetail.CouponDetailModule;
import couponcore.CouponServiceParams;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import javax.inject.Provider;
import util.CompositeDisposableHelper;

/**
 * Builds a CouponDetailPresenter from providers; every get call makes a new presenter.
 */
public final class CouponDetailPresenterFactory implements Factory {
    public final CouponDetailModule            module;
    public final Provider<CouponDetailView2>            viewProvider;
    public final Provider<Context>                contextProvider;
    public final Provider<CouponDetailFactory>      couponServiceProvider;
    public final Provider<Long>                        couponIdProvider;
    public final Provider<Long>                        couponStoreIdProvider;
    public final Provider<String>                      fromProvider;
    public final Provider<CouponService> couponManagerProvider;

    /**
     * The store id provider and the manager factory are typed concretely but stored as providers.
     */
    public CouponDetailPresenterFactory(CouponDetailModule couponDetailModule, Provider viewProvider, ContextProvider contextProvider, Provider couponServiceProvider, Provider couponIdProvider, InstanceFactory couponStoreIdProvider, Provider fromProvider, CouponServiceParams couponManagerFactory) {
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
        CouponDetailFactory couponService = this.couponServiceProvider.get();
        // Unboxing the id providers throws if either supplies null.
        long longValue = this.couponIdProvider.get().longValue();
        long longValue2 = this.couponStoreIdProvider.get().longValue();
        String str = this.fromProvider.get();
        CouponService couponManager = this.couponManagerProvider.get();
        // Throws if the module is null, before any construction.
        couponDetailModule.getClass();
        // Each presenter gets its own disposable helper and config manager.
        return new CouponDetailPresenter(context, view, new CompositeDisposableHelper(), couponService, longValue, longValue2, str, couponManager, AppConfig.INSTANCE);
    }
}
