/*
 * Dependency-injection factory that assembles a CouponDetailPresenter. Each get call pulls a fresh
 * value from every provider, unboxes the coupon and shop ids, and builds a new presenter. Each
 * presenter gets a new CompositeDisposableHelper and the AppConfig singleton, so two presenters
 * never share a disposable container. The module is kept only for a null check.
 */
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

public final class CouponDetailPresenterFactory implements Factory {
    public final CouponDetailModule            module;
    public final Provider<CouponDetailView2>            viewProvider;
    public final Provider<Context>                contextProvider;
    public final Provider<CouponDetailFactory>      detailFactoryProvider;
    public final Provider<Long>                        couponIdProvider;
    public final Provider<Long>                        shopIdProvider;
    public final Provider<String>                      fromProvider;
    public final Provider<CouponService> couponServiceProvider;

    /**
     * The shop id provider and the coupon service provider are typed concretely but stored as
     * providers.
     */
    public CouponDetailPresenterFactory(CouponDetailModule couponDetailModule, Provider viewProvider, ContextProvider contextProvider, Provider detailFactoryProvider, Provider couponIdProvider, InstanceFactory shopIdProvider, Provider fromProvider, CouponServiceParams couponServiceProvider) {
        this.module = couponDetailModule;
        this.viewProvider = viewProvider;
        this.contextProvider = contextProvider;
        this.detailFactoryProvider = detailFactoryProvider;
        this.couponIdProvider = couponIdProvider;
        // Stored as Provider<Long>; its get must return a non-null Long, because get below unboxes
        // it.
        this.shopIdProvider = shopIdProvider;
        this.fromProvider = fromProvider;
        this.couponServiceProvider = couponServiceProvider;
    }

    @Override
    public final Object get() {
        CouponDetailModule couponDetailModule = this.module;
        CouponDetailView2 view = this.viewProvider.get();
        Context context = this.contextProvider.get();
        CouponDetailFactory detailFactory = this.detailFactoryProvider.get();
        // longValue throws NullPointerException if either id provider yields null, so both ids
        // must be bound.
        long eCouponId = this.couponIdProvider.get().longValue();
        long shopId = this.shopIdProvider.get().longValue();
        String source = this.fromProvider.get();
        CouponService couponService = this.couponServiceProvider.get();
        // getClass only null-checks the module; none of its methods are called.
        couponDetailModule.getClass();
        // The argument order is context, view, disposables, detail factory, coupon id, shop id,
        // source, service, config; swapping the two longs would compile silently.
        return new CouponDetailPresenter(context, view, new CompositeDisposableHelper(), detailFactory, eCouponId, shopId, source, couponService, AppConfig.INSTANCE);
    }
}
