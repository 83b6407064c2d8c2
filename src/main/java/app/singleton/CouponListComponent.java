/*
 * Builds the graph from an activity. A CouponAdapter and a CouponPointExchangeView are cached
 * providers fed only the activity. The cached list presenter gets the activity, the parent's log
 * sink and repository, the adapter factory, the coupon type and a provider that builds a coupon
 * service.
 */
package app.singleton;

import android.app.Activity;

import com.torlanix.base.config.CouponType;
import com.torlanix.module.coupon.service.CouponService;
import com.torlanix.module.coupon.ui.list.CouponListPresenter;
import com.torlanix.module.coupon.ui.list.CouponListPresenterFactory;

import couponactivity.CouponPointExchangeViewFactory;
import couponactivity.CouponRedeemPresenterFactory;

import coupon.service.ECouponStatusRepo;

import couponredeem.CouponAdapter;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import util.CompositeDisposableHelper;

import exchangeview.CouponPointExchangeView;

import javax.inject.Provider;

/**
 * Per-activity graph for the coupon list; enabled and loadingProvider are not used; configProvider
 * is the list's coupon type, with which its presenter asks a collected coupon's status list.
 */
public final class CouponListComponent {

    public final CouponAppComponent parent;
    public final InstanceFactory activityProvider;
    public final Provider<CouponAdapter> viewProvider;
    public final Provider<CouponPointExchangeView> presenterProvider;
    public final Provider<CouponListPresenter> listProvider;

    public CouponListComponent(CouponAppComponent parent, Activity activity, Boolean enabled, CompositeDisposableHelper loadingProvider, CouponListPresenter.CouponListAdapterFactory listAdapterFactory, CouponType configProvider) {
        this.parent = parent;
        // Each InstanceFactory.create here throws on null, so activity, listAdapterFactory and
        // configProvider must be non-null.
        activityProvider = (InstanceFactory) InstanceFactory.create(activity);
        viewProvider = DoubleCheck.provider(new CouponRedeemPresenterFactory(this.activityProvider));
        presenterProvider = DoubleCheck.provider(new CouponPointExchangeViewFactory(activityProvider));
        InstanceFactory adapterFactoryProvider = (InstanceFactory) InstanceFactory.create(listAdapterFactory);
        // this::getCouponService is handed over as the service provider and is not wrapped in
        // DoubleCheck, so every get() on it builds a new CouponService.
        listProvider = DoubleCheck.provider(new CouponListPresenterFactory(this.activityProvider, parent.logSinkProvider, parent.couponRepositoryProvider, adapterFactoryProvider,
                this::getCouponService, InstanceFactory.create(configProvider)));
    }

    /**
     * Each call builds a new service and ECouponStatusRepo, but the repository, prefs, string, int
     * and IdManager come from the parent's cached providers and are the same objects every time.
     */
    public final CouponService getCouponService() {
        CouponAppComponent app;
        return new CouponService(
                (app = parent).couponRepositoryProvider.get(),
                app.homePrefsProvider.get(),
                new ECouponStatusRepo(app.stringProvider.get()),
                app.intProvider.get().intValue(),
                app.idManagerProvider.get());
    }
}
