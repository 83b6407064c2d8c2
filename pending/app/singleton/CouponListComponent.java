package app.singleton;

import android.app.Activity;

import com.torlanix.base.config.ConfigValue;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.list.CouponListPresenter;
import com.torlanix.module.coupon.ui.list.CouponListPresenterFactory;

import couponactivity.CouponPointExchangeViewFactory;
import couponactivity.CouponRedeemPresenterFactory;

import couponcore.TokenHolder;

import couponredeem.CouponRedeemPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import disposable.CompositeDisposableHelper;

import exchangeview.CouponPointExchangeView;

import javax.inject.Provider;

/**
 * Per-activity graph for the coupon list; enabled, loadingProvider and configProvider are not
 * used.
 */
public final class CouponListComponent {

    public final CouponAppComponent parent;
    public final InstanceFactory activityProvider;
    public final Provider<CouponRedeemPresenter> viewProvider;
    public final Provider<CouponPointExchangeView> presenterProvider;
    public final Provider<CouponListPresenter> listProvider;

    public CouponListComponent(CouponAppComponent parent, Activity activity, Boolean enabled, CompositeDisposableHelper loadingProvider, CouponListPresenter.CouponListAdapterFactory listAdapterFactory, ConfigValue configProvider) {
        this.parent = parent;
        activityProvider = InstanceFactory.a(activity);
        // The redeem presenter and point exchange view are each cached once per component, both
        // built from the activity.
        viewProvider = DoubleCheck.a(new CouponRedeemPresenterFactory(this.activityProvider));
        presenterProvider = DoubleCheck.a(new CouponPointExchangeViewFactory(activityProvider));
        InstanceFactory adapterFactoryProvider = InstanceFactory.a(listAdapterFactory);
        // The list presenter shares the parent's cached analytics and repository, so state there
        // spans all screens.
        listProvider = DoubleCheck.a(new CouponListPresenterFactory(this.activityProvider, parent.logSinkProvider, parent.couponRepositoryProvider, adapterFactoryProvider));
    }

    /**
     * Builds a new CouponService each call; same wiring as CouponServiceComponent.
     */
    public final CouponService getCouponService() {
        CouponAppComponent app;
        return new CouponService(
                (app = parent).couponRepositoryProvider.get(),
                app.homePrefsProvider.get(),
                new TokenHolder(app.stringProvider.get()),
                app.intProvider.get().intValue(),
                app.idManagerProvider.get());
    }
}
