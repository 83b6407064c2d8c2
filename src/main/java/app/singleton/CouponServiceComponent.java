/*
 * Fragment-scoped coupon graph. The fragment is wrapped as a fixed instance and feeds a cached
 * coupon adapter and a cached product list layout; the layout also takes the parent's log sink.
 * getCouponService assembles a service from the parent's shared providers.
 */
package app.singleton;

import androidx.fragment.app.Fragment;

import io.reactivex.disposables.CompositeDisposable;

import com.torlanix.base.config.CouponType;
import com.torlanix.module.coupon.service.CouponService;

import coupon.service.ECouponStatusRepo;

import couponfragment.ClickableViewHolderFactory;
import couponfragment.CouponRedeemPresenterFactory;

import couponlist.ProductListLayout;
import couponredeem.CouponAdapter;

import util.CompositeDisposableHelper;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import javax.inject.Provider;

public final class CouponServiceComponent {

    public final CouponAppComponent parent;
    public final InstanceFactory fragmentProvider;
    public final Provider<CouponAdapter> couponAdapterProvider;
    public final Provider<ProductListLayout> productListLayoutProvider;

    public CouponServiceComponent(CouponAppComponent parent, Fragment fragment, Boolean enabled, CompositeDisposableHelper loadingProvider, CompositeDisposable disposables, CouponType configProvider) {
        this.parent = parent;
        // InstanceFactory.create throws on null, so fragment must be non-null.
        fragmentProvider = (InstanceFactory) InstanceFactory.create(fragment);
        couponAdapterProvider = DoubleCheck.provider(new CouponRedeemPresenterFactory(this.fragmentProvider));
        productListLayoutProvider = DoubleCheck.provider(new ClickableViewHolderFactory(fragmentProvider, parent.logSinkProvider));
    }

    /**
     * Each call builds a new CouponService and ECouponStatusRepo; the other arguments come from
     * the parent's cached providers and are the same objects every time.
     */
    public final CouponService getCouponService() {
        CouponAppComponent app;
        return new CouponService(
                (app = parent).couponRepositoryProvider.get(),
                app.homePrefsProvider.get(),
                new ECouponStatusRepo(app.stringProvider.get()),
                app.intProvider.get().intValue(),
                app.idManagerProvider.get()
        );
    }
}
