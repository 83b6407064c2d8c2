/*
 * Product coupon graph: every constructor input is wrapped as a fixed instance. One cached
 * presenter is built from the parent's repository and service providers plus the loading helper,
 * title, product id and brand id. One cached view model is built from the title and the two
 * owners.
 */
package app.singleton;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModelStoreOwner;

import com.torlanix.module.coupon.ui.product.CouponProductViewModel;

import couponcore.CouponServiceParams;
import couponcore.TokenProvider;

import app.coupon.presenter.CouponProductPresenter;

import couponproductmodule.CouponProductPresenterFactory;
import couponproductmodule.CouponProductViewModelFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;

import util.CompositeDisposableHelper;

import javax.inject.Provider;

public final class CouponProductComponent {
    public final InstanceFactory loadingProvider;
    public final InstanceFactory titleProvider;
    public final InstanceFactory ownerProvider;
    public final InstanceFactory productIdProvider;
    public final Provider<CouponProductPresenter> presenterProvider;
    public final Provider<CouponProductViewModel> viewModelProvider;

    public CouponProductComponent(CouponAppComponent parent, CompositeDisposableHelper loadingProvider, Long productId, Long brandId, String title, ViewModelStoreOwner viewModelOwner, LifecycleOwner lifecycleOwner) {
        // Each InstanceFactory.create here throws on null, so loadingProvider, title, productId,
        // brandId, viewModelOwner and lifecycleOwner must all be non-null.
        this.loadingProvider = (InstanceFactory) InstanceFactory.create(loadingProvider);

        titleProvider = (InstanceFactory) InstanceFactory.create(title);
        productIdProvider = (InstanceFactory) InstanceFactory.create(productId);
        InstanceFactory shopProvider = (InstanceFactory) InstanceFactory.create(brandId);
        // These params are built per component, but their parts are the parent's cached providers,
        // so the repository, prefs and config values are shared with other screens.
        CouponServiceParams serviceParams = new CouponServiceParams(parent.couponRepositoryProvider, parent.homePrefsProvider, new TokenProvider(parent.stringProvider), parent.intProvider, parent.idManagerProvider);
        presenterProvider = DoubleCheck.provider(new CouponProductPresenterFactory(parent.couponRepositoryProvider, this.loadingProvider, titleProvider, productIdProvider, shopProvider, serviceParams));

        ownerProvider = (InstanceFactory) InstanceFactory.create(viewModelOwner);

        InstanceFactory lifecycleProvider = (InstanceFactory) InstanceFactory.create(lifecycleOwner);

        // The presenter and the view model share titleProvider and so the same title string.
        viewModelProvider = DoubleCheck.provider(new CouponProductViewModelFactory(titleProvider, ownerProvider, lifecycleProvider));
    }
}
