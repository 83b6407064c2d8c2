package app.singleton;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.torlanix.base.config.ConfigValue;
import com.torlanix.module.coupon.service.CouponService;

import couponcore.TokenHolder;

import couponfragment.ClickableViewHolder;
import couponfragment.ClickableViewHolderFactory;
import couponfragment.CouponRedeemPresenterFactory;

import couponredeem.CouponRedeemPresenter;

import disposable.CompositeDisposableHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

/**
 * Per-fragment graph for coupon redeem; only the fragment and parent are used, other constructor
 * arguments are ignored.
 */
public final class CouponServiceComponent {

    public final CouponAppComponent parent;
    public final InstanceFactory fragmentProvider;
    public final Provider<CouponRedeemPresenter> viewProvider;
    public final Provider<ClickableViewHolder> presenterProvider;

    public CouponServiceComponent(CouponAppComponent parent, Fragment fragment, Boolean enabled, CompositeDisposableHelper loadingProvider, CompositeDisposable disposables, ConfigValue configProvider) {
        this.parent = parent;
        fragmentProvider = InstanceFactory.a(fragment);
        // Cached per component: the fragment is the only input these factories receive.
        viewProvider = DoubleCheck.a(new CouponRedeemPresenterFactory(this.fragmentProvider));
        presenterProvider = DoubleCheck.a(new ClickableViewHolderFactory(fragmentProvider, parent.logSinkProvider));
    }

    /**
     * Builds a new CouponService on each call, while its dependencies come from the parent's
     * cached singletons.
     */
    public final CouponService getCouponService() {
        CouponAppComponent app;
        return new CouponService(
                (app = parent).couponRepositoryProvider.get(),
                app.homePrefsProvider.get(),
                new TokenHolder(app.stringProvider.get()),
                app.intProvider.get().intValue(),
                app.idManagerProvider.get()
        );
    }
}
